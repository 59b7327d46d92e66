// Stand-in: Compose ui's Placeable.PlacementScope and its place/placeRelative, as decompiled app.sync code names them.
package layout

abstract class PlacementScope {
    /**
     * Both throw in this stub, unlike Compose, which places the placeable at x, y and mirrors x in
     * placeRelative under right-to-left layout.
     */
    companion object {
        fun place(scope: PlacementScope, placeable: Placeable, x: Int, y: Int) {
            throw UnsupportedOperationException("the Compose stand-in does no layout")
        }

        fun placeRelative(scope: PlacementScope, placeable: Placeable, x: Int, y: Int) {
            throw UnsupportedOperationException("the Compose stand-in does no layout")
        }
    }
}
