// Stand-in: Compose runtime's MutableState under the invented name decompiled screens' actions read.
package app.state

typealias StateHolder = androidx.compose.runtime.MutableState<*>
