// Stand-in: an R8-merged prefetch task class (kind 1: urgent), as LazyStateHolder queues it.
package prefetch

class PrefetchTask(val kind: Int, val request: PrefetchJob)
