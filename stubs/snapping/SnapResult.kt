// Stand-in: Compose foundation's AnimationResult of a snapping approach, as LazyStateHolder names it.
package snapping

interface SnapResult
