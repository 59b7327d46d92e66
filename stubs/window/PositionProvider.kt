// Stand-in: Compose ui's PopupPositionProvider over packed sizes, as LazyStateHolder implements it.
package window

import unit.Direction
import unit.IntBounds

interface PositionProvider {
    fun calculatePosition(anchorBounds: IntBounds, windowSize: Long, layoutDirection: Direction, popupContentSize: Long): Long
}
