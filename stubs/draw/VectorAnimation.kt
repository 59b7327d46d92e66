// Stand-in: animation-core's VectorizedAnimationSpec under the name LazyStateHolder delegates to; the same spec as app.animation.VectorizedSpec.
package draw

interface VectorAnimation : app.animation.VectorizedSpec
