// Stand-in: Compose foundation's getCursorRectInScroller, as LayoutLambda names it; the stand-in lays out no text, so the rectangle is empty.
package app.sync

import geometry.Bounds
import input.TransformedText
import layout.PlacementScope

object CursorRects {
    fun cursorRect(scope: PlacementScope, cursorOffset: Int, transformedText: TransformedText, textLayoutResult: Any?, rtl: Boolean, textFieldWidth: Int): Bounds =
        Bounds(0f, 0f, 0f, 0f)
}
