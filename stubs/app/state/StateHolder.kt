// Stand-in: Compose runtime's MutableState under the invented name decompiled screens' actions read.
package app.state

typealias StateHolder = androidx.compose.runtime.MutableState<*>

/** The Java accessor names of [androidx.compose.runtime.MutableState.value], as decompiled Kotlin calls them. */
fun StateHolder.getValue(): Any? = value

@Suppress("UNCHECKED_CAST")
fun StateHolder.setValue(value: Any?) {
    (this as androidx.compose.runtime.MutableState<Any?>).value = value
}
