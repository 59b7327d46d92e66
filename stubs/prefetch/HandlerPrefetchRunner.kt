// Stand-in: Compose foundation's AndroidPrefetchScheduler (pending tasks, a posted flag, its handler), as LazyStateHolder names it.
package prefetch

import android.os.Handler

interface HandlerPrefetchRunner : PrefetchRunner, Runnable {
    val pending: MutableList<PrefetchTask>
    var scheduled: Boolean
    val handler: Handler
}
