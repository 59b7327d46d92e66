// Stand-in: Compose foundation's LazyLayoutPrefetchState.PrefetchHandle, as LazyStateHolder names it.
package prefetch

interface PrefetchToken
