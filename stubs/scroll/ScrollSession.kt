// Stand-in: Compose foundation's ScrollScope as a snapping approach receives it, as LazyStateHolder names it.
package scroll

interface ScrollSession
