// Stand-in: Compose foundation's FlingSpline-based FloatDecayAnimationSpec steps, as TypedHolder implements them.
package app.animation

interface Spline {
    fun getSplinePosition(x: Float, initialY: Float, time: Long): Float

    fun getSplineVelocity(time: Long, initialY: Float): Float

    fun getFlingDelta(time: Float, velocity: Float): Float

    fun getDurationNanos(initialVelocity: Float): Long
}
