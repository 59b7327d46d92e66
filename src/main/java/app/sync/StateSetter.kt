package app.sync

import androidx.compose.runtime.MutableState

/** Writes the value it is called with into [state]; kind 1 is the only one used. */
class StateSetter(private val state: MutableState<*>, private val kind: Int) : (Any?) -> Unit {
    /**
     * The value is not checked, so the caller must pass the state's own type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        (state as MutableState<Any?>).value = value
    }
}
