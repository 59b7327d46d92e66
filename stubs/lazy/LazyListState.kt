// Stand-in: Compose foundation's LazyListState as its scroll dispatch touches it, as SwitchLambda names it.
package lazy

import runtime.TypedState

interface LazyListState {
    var scrollToBeConsumed: Float
    var scrollInProgress: Boolean
    val measureResultState: TypedState
    val hasLookaheadOccurred: Boolean
    var approachMeasureResult: MeasureResult?
    val placementScopeInvalidator: Invalidator
    val remeasurement: Remeasurement?

    fun canScrollBackward(): Boolean

    fun canScrollForward(): Boolean

    fun applyMeasureResult(result: MeasureResult, isLookingAhead: Boolean, visibleItemsStayedTheSame: Boolean)

    fun notifyPrefetch(delta: Float, info: Any?)

    fun layoutInfo(): Any?

    interface Invalidator {
        var value: Unit
    }

    interface Remeasurement {
        fun forceRemeasure()
    }
}
