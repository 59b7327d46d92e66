// Stand-in: Compose ui-unit's Dp equality over raw dp values, as SwitchLambda names it.
package unit

object Dp {
    fun areEqual(first: Float, second: Float): Boolean = first == second
}
