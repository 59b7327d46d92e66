// Stand-in: Compose foundation's ScrollingLogic (dispatch a packed scroll delta), as SwitchLambda names it.
package gestures

interface ScrollLogic {
    val scrollScope: Any?
    val source: Int

    fun dispatchScroll(scope: Any?, delta: Long, source: Int): Long
}
