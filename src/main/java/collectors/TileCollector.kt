package collectors

import com.vallerel.client.core.tunnel.GBQuickTile
import kotlinx.coroutines.flow.FlowCollector

/** Refreshes the quick settings tile on every VPN state ([kind] 2 is the tile's collector). */
class TileCollector(private val kind: Int, private val tile: GBQuickTile) : FlowCollector<Any?> {
    /**
     * The value is ignored; every emission causes one refresh.
     */
    override suspend fun emit(value: Any?) {
        tile.refreshTile()
    }
}
