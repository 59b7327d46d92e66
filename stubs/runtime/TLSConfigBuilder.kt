// Stand-in: Compose runtime's MutableState, under the name SwitchedTask reads a value holder by.
package runtime

typealias TLSConfigBuilder = androidx.compose.runtime.MutableState<Any?>
