// Stand-in: Compose foundation's LazyListMeasureResult (copy shifted by a scroll delta), as SwitchLambda names it.
package lazy

interface MeasureResult {
    fun copyWithScrollDelta(delta: Int, updateAnimations: Boolean): MeasureResult?
}
