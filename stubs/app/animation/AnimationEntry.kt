// Stand-in: animation-core's FloatAnimationSpec, as LazyStateHolder names it.
package app.animation

interface AnimationEntry
