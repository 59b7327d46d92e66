// Stand-in: animation-core's Animations (one animation per vector component), as LazyStateHolder implements it.
package app.animation

interface SpecProvider {
    fun get(index: Int): AnimationEntry
}
