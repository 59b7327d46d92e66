// Stand-in: Compose ui's LayoutCoordinates and the composition local a node reads (LocalDensity), as SwitchedTask names them.
package layout

interface Coordinates

object LayoutLocals {
    /**
     * A plain object in this stub, not a composition local like LocalDensity, so no density can be
     * read through it.
     */
    @JvmField
    val current: Any = Any()
}
