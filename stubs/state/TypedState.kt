// Stand-in: Compose runtime's State under the name TypedHolder uses.
package state

typealias TypedState<T> = androidx.compose.runtime.State<T>
