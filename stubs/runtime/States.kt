// Stand-in: Compose runtime's State and MutableState under the invented names decompiled UI code uses; the one state class implements them.
package runtime

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

interface ReadableValue<out T> : State<T>

interface StateCell<out T> : ReadableValue<T>

interface StateHolder<T> : MutableState<T>
