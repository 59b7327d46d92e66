// Stand-in: Compose foundation's PrefetchScheduler, as LazyStateHolder names it.
package prefetch

interface PrefetchRunner {
    fun schedule(request: PrefetchJob)
}
