// Stand-in: Compose ui's LayoutModifier, as HorizontalScrollModifier implements it.
package layout

interface LayoutModifier {
    fun measure(scope: MeasureScope, measurable: Measurable, constraints: Long): MeasureResult
}
