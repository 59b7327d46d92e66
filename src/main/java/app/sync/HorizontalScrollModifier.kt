/*
 * A layout modifier that lets single-line content scroll horizontally. It measures the content,
 * limits the reported width to the available maximum, and places the content through a
 * LayoutLambda. That lambda updates the scroller position from the cursor rectangle and shifts the
 * content by the current offset. equals and hashCode cover all four constructor values.
 */
package app.sync

import input.TransformedText
import layout.LayoutModifier
import layout.Measurable
import layout.MeasureResult
import layout.MeasureScope
import modifiers.HashMix
import unit.ConstraintsPacking

class HorizontalScrollModifier( val scrollerPosition: ScrollerPosition,  val cursorOffset: Int,
                                val transformedText: TransformedText,  val textLayoutResultProvider: () ->  Any?
) : LayoutModifier {
    override fun measure(scope: MeasureScope, measurable: Measurable, constraints: Long): MeasureResult {
        // Measure without a width limit when the content is wider than the available space.
        val childConstraints = if (measurable.maxIntrinsicWidth(ConstraintsPacking.maxHeight(constraints)) < ConstraintsPacking.maxWidth(constraints)) {
            constraints
        } else {
            // The width range becomes 0..Int.MAX_VALUE, so wide content is measured at its full
            // width rather than squeezed.
            ConstraintsPacking.copyDefault(constraints, 0, Int.MAX_VALUE, 0, 0, 13)
        }
        val placeable = measurable.measure(childConstraints)
        // The layout reports at most the maximum width. For example, content 500 wide in a 300
        // maximum lays out at 300, and the remaining 200 can only be reached by scrolling.
        val min = Math.min(placeable.width, ConstraintsPacking.maxWidth(constraints))
        val layoutHeight = placeable.height
        // The min width is passed as the lambda's offset and used there as the visible width when
        // updating the scroller.
        val lY = LayoutLambda(this, scope, placeable, min, 0)
        val result = scope.layout(min,
            layoutHeight,
            emptyMap<Any?, Any?>(),
            lY)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if(this === other) return true

        if (other !is HorizontalScrollModifier) {
            return false
        }
        if (scrollerPosition != other.scrollerPosition) {
            return false
        }
        if (cursorOffset != other.cursorOffset) {
            return false
        }
        if (transformedText != other.transformedText) {
            return false
        }
        if (textLayoutResultProvider != other.textLayoutResultProvider) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Each field is folded in with a factor of 31, in the same order that equals compares
        // them.
        val i = scrollerPosition.hashCode() * 31
        val a1 = HashMix.mix(cursorOffset, i, 31)
        val i1 = (transformedText.hashCode() + a1) * 31
        return textLayoutResultProvider.hashCode() + i1
    }

    override fun toString() = "HorizontalScrollLayoutModifier(scrollerPosition=$scrollerPosition, cursorOffset=$cursorOffset, transformedText=$transformedText, textLayoutResultProvider=$textLayoutResultProvider)"
}
