// Stand-in: foundation's magnifier anchor, locating a packed offset in layout coordinates.
package position

import layout.Coordinates

fun interface Anchor {
    fun locate(coordinates: Coordinates): Long
}
