// Stand-in: animation-core's DecayAnimationSpec, as LazyStateHolder names it.
package app.animation

interface DecaySpec
