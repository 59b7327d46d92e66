// Stand-in: Compose runtime-saveable's state registry as decompiled code names it; none is provided, so nothing is saved.
package ui.saveable

import androidx.compose.runtime.staticCompositionLocalOf
import saver.LambdaSaver

interface SaveableStateRegistry {
    fun consumeRestored(key: String): Any?

    fun canBeSaved(value: Any?): Boolean

    fun registerProvider(key: String, valueProvider: () -> Any?): Entry

    interface Entry {
        fun unregister()
    }
}

val LocalSaveableStateRegistry = staticCompositionLocalOf<SaveableStateRegistry?> { null }

/** What rememberSaveable keeps between passes, and its entry in the registry. */
class SaveableHolder(
    var saver: LambdaSaver<Any, Any>,
    var registry: SaveableStateRegistry?,
    var key: String,
    var value: Any?,
    var inputs: Array<out Any?>,
) {
    var entry: SaveableStateRegistry.Entry? = null

    fun register() {
        // Skips canBeSaved, which Compose checks before registering and throws on failure.
        entry = registry?.registerProvider(key) { value?.let { saver.save(it) } }
    }
}
