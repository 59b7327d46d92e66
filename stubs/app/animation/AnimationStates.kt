// Stand-in: animation-core's AnimationState(initialValue, initialVelocity) with its default mask, as LazyStateHolder calls it.
package app.animation

object AnimationStates {
    class State(val value: Float, val velocity: Float)

    fun create(initialValue: Float, initialVelocity: Float, mask: Int): State = State(initialValue, initialVelocity)
}
