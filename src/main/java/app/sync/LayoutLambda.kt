/*
 * A placement function object with three behaviours chosen by caseIndex. Case 2 places row
 * children at precomputed x positions with a vertical alignment. Case 1 records a derived value's
 * dependencies with their minimum nesting depth and rejects reads of itself. The default case
 * places horizontally scrolled content after updating the scroller from the cursor rectangle.
 */
package app.sync

import collection.ObjectIntMap
import counters.IntBox
import geometry.Bounds
import gestures.Orientation
import layout.MeasureScope
import layout.Placeable
import layout.PlacementScope
import rowcolumn.AlignmentData
import rowcolumn.ArrangementPolicy
import runtime.DerivedValue
import snapshots.StateObject
import unit.Direction

class LayoutLambda(val state: Any?, val layoutData: Any?, val extra: Any?, val offset: Int, val caseIndex: Int) : (Any?) -> Any?
 {
    /**
     * In case 2 the offset holds the cross-axis size that children are aligned within, and the
     * IntArray holds each child's x position.
     */
    constructor(f: Array<Placeable?>, g1: ArrangementPolicy, e: Int, h: IntArray) : this(f, g1, h, e, 2)

    override fun invoke(p1: Any?): Any? = when (caseIndex) {

        2 -> with(p1 as PlacementScope) {
            (state as Array<Placeable?>).forEachIndexed { index, f ->
                val hasAlignmentData =
                 f!!.parentData() is AlignmentData
                val result = layoutData as ArrangementPolicy
                val h = extra as IntArray
                val e = f.height
                // The y position comes from aligning the child's height within offset. Children
                // without AlignmentData are placed the same way.
                val shiftedH = result.alignment.align(e, offset)
                PlacementScope.place(
                    this,
                    f,
                    h[index],
                    shiftedH
                )
            }
        }

        // Reading the derived value during its own calculation would recurse, so it throws
        // instead.
        1 -> if (p1 === state as DerivedValue) {
            throw IllegalStateException("A derived state calculation cannot read itself")
        } else {
            if (p1 is StateObject) {
                // Depth is the current counter minus the starting offset, and the map keeps the
                // smaller of the new and stored depths. Example: counter 5, offset 2 gives 3; a
                // stored 1 stays 1, while an absent entry takes 3.
                val a = (layoutData as IntBox).value - offset
                val result = extra as ObjectIntMap
                val index = result.findIndex(p1)
                result.put(Math.min(a, if (index >= 0) result.values[index] else Int.MAX_VALUE), p1)
            }
            Unit
        }


        else -> {
            val scope = p1 as PlacementScope
            val init = state as HorizontalScrollModifier
            // If no layout result is available yet, a null result is passed on to the cursor
            // calculation.
            val proxy = init.textLayoutResultProvider.invoke() as LayoutResultProxy?
            val result = proxy?.value
            val rtl = (layoutData as MeasureScope).layoutDirection == Direction.Rtl
            val placeable = extra as Placeable
            val newX: Bounds = CursorRects.cursorRect(
                scope,
                init.cursorOffset,
                init.transformedText,
                result,
                rtl,
                placeable.width
            )
            // Offset here is the visible width from measure, so the scroller can bring the cursor
            // rectangle into view within the content's full width.
            init.scrollerPosition.update(Orientation.Horizontal, newX, offset, placeable.width)
            // Content moves left by the rounded scroll offset. For example, an offset of 37.6
            // places it at x = -38.
            val i = Math.round(-init.scrollerPosition.offset.floatValue())
            PlacementScope.placeRelative(scope, placeable, i, 0)
        }
    }
}
