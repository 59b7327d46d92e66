package sync

import kotlin.jvm.functions.Function1
import runtime.StateHolder

/**
 * A text field's change callback: the state takes the new text. kind is the merged lambda's id
 * (5 email, 6 password); every kind does the same.
 */
class StateCallback(val state: StateHolder<Any?>, val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        // Stores the value exactly as given, with no trimming or type check.
        state.value = value
    }
}
