// Stand-in: EmojiCompat as ui-text's EmojiCompatStatus registers with it (load state, lock, handler, pending callbacks), as TypedHolder names it.
package support

import android.os.Handler

interface DeferredQueue {
    val state: Int
    val lock: Any
    val handler: Handler
    val pending: MutableCollection<Any?>

    fun currentState(): Int

    companion object {
        /**
         * Always throws, unlike EmojiCompat.get, which returns the instance once it is configured.
         */
        fun instance(): DeferredQueue = throw UnsupportedOperationException("emoji2 is not served: compile-level stand-in")
    }
}
