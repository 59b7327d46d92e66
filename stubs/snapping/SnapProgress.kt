// Stand-in: Compose foundation's snapping progress callback, as LazyStateHolder names it.
package snapping

interface SnapProgress
