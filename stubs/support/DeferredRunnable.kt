// Stand-in: EmojiCompat's ListenerDispatcher (callbacks, load state), as TypedHolder posts it (compile-level: no callbacks run).
package support

class DeferredRunnable(val callbacks: List<*>, val loadState: Int, val throwable: Throwable?) : Runnable {
    /**
     * Runs no callbacks, unlike emoji2's dispatcher, which tells each listener the load result.
     */
    override fun run() {}
}
