/*
 * Forwards each GBVpnService.state emission to a TileCollector for the given quick tile.
 */
package app.tunnel

import collectors.TileCollector
import com.vallerel.client.core.tunnel.GBQuickTile
import com.vallerel.client.core.tunnel.GBVpnService

class TileStateCollector(private val tile: GBQuickTile) {
    suspend fun run() {
        GBVpnService.state.collect(TileCollector(2, tile))
    }
}
