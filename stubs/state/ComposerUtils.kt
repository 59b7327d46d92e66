// Stand-in: Compose runtime's mutableStateOf under the name TypedHolder uses.
package state

import androidx.compose.runtime.MutableState

object ComposerUtils {
    fun mutableStateOf(value: Boolean): MutableState<Boolean> = androidx.compose.runtime.mutableStateOf(value)
}
