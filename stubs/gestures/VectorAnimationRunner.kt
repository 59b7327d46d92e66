// Stand-in: Compose foundation's UpdatableAnimationState (frame time, value, vectorized spec, velocity, zero target), as ScrollAnimationLambda names it.
package gestures

import animation.AnimationVector

interface VectorAnimationRunner {
    var startTime: Long
    var value: Float
    var velocity: AnimationVector
    val spec: Spec

    interface Spec {
        fun durationNanos(initial: AnimationVector, target: AnimationVector, initialVelocity: AnimationVector): Long

        fun valueFromNanos(playTimeNanos: Long, initial: AnimationVector, target: AnimationVector, initialVelocity: AnimationVector): Any

        fun velocityFromNanos(playTimeNanos: Long, initial: AnimationVector, target: AnimationVector, initialVelocity: AnimationVector): Any
    }

    companion object {
        val TARGET = AnimationVector(0f)
    }
}
