// Stand-in: Compose foundation's TextFieldScrollerPosition (scroll offset, its maximum, update from the cursor), as decompiled app.sync code names it.
package app.sync

import geometry.Bounds
import gestures.Orientation
import runtime.MutableFloatState

interface ScrollerPosition {
    val offset: MutableFloatState
    val maximum: MutableFloatState

    fun update(orientation: Orientation, cursorRect: Bounds, containerSize: Int, textFieldSize: Int)
}
