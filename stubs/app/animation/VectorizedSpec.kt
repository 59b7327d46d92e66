// Stand-in: animation-core's VectorizedAnimationSpec over app.animation.Vector, as LazyStateHolder implements it.
package app.animation

interface VectorizedSpec {
    fun isInfinite(): Boolean

    fun velocityFromNanos(playTimeNanos: Long, initialValue: Vector, targetValue: Vector, initialVelocity: Vector): Vector

    fun valueFromNanos(playTimeNanos: Long, initialValue: Vector, targetValue: Vector, initialVelocity: Vector): Vector

    fun durationNanos(initialValue: Vector, targetValue: Vector, initialVelocity: Vector): Long

    /**
     * Abstract here, whereas animation-core gives this a default: the velocity at the duration.
     */
    fun endVelocity(initialValue: Vector, targetValue: Vector, initialVelocity: Vector): Vector
}
