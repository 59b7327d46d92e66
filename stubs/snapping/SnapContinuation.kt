// Stand-in: the continuation of Compose foundation's snapping approach, as LazyStateHolder names it.
package snapping

interface SnapContinuation
