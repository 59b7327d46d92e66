// Stand-in: Compose foundation's TextFieldSelectionManager (its field state, updateSelection), as ActionLambda names it.
package selection

interface SelectionManager {
    val state: Any?

    fun updateSelection(value: TextFieldState.Value, position: Long, isStartHandle: Boolean, adjustment: SelectionAdjustment)
}
