// Stand-in: Compose runtime-saveable rememberSaveable, a plain remember (there is no saved-state registry).
package androidx.compose.runtime.saveable

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer

/**
 * Values are lost when the host is recreated, unlike in Compose.
 */
@Composable
fun <T : Any> rememberSaveable(vararg inputs: Any?, init: () -> T): T {
    val composer = currentComposer
    var invalid = false
    for (input in inputs) invalid = composer.changed(input) or invalid
    val value = composer.rememberedValue()
    if (!invalid && value !== Composer.Empty) {
        @Suppress("UNCHECKED_CAST")
        return value as T
    }
    return init().also { composer.updateRememberedValue(it) }
}
