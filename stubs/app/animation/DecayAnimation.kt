// Stand-in: animation-core's FloatDecayAnimationSpec as VelocityCalculator calls it (absolute velocity threshold, velocity at a play time).
package app.animation

interface DecayAnimation {
    fun velocityThreshold(): Float

    fun velocityAt(playTimeNanos: Long, initialVelocity: Float): Float
}
