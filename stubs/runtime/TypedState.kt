// Stand-in: Compose runtime's State (value), under the name decompiled library code reads it.
package runtime

typealias TypedState = androidx.compose.runtime.State<Any?>
