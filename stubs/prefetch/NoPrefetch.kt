// Stand-in: Compose foundation's DummyHandle (no prefetch scheduled), as LazyStateHolder names it.
package prefetch

class NoPrefetch private constructor() : PrefetchToken {
    companion object {
        @JvmField
        val INSTANCE = NoPrefetch()
    }
}
