/*
 * Computes a decay animation's per-dimension velocity at a given play time, reusing one vector
 * that is allocated lazily from the first initial value.
 */
package app.animation

class VelocityCalculator(@JvmField val decayAnimation: DecayAnimation) {
    @JvmField
    val threshold: Float = decayAnimation.velocityThreshold()
    @JvmField
    var lastValue: Vector? = null
    @JvmField
    var valueVector: Vector? = null
    lateinit var velocityVector: Vector

    fun computeVelocity(playTime: Long, initialValue: Vector, initialVelocity: Vector): Vector {
        // Allocated once, so later calls overwrite the same vector that earlier calls returned.
        if (!::velocityVector.isInitialized) {
            velocityVector = initialValue.newVector()
        }

        val count = velocityVector.size()
        for (index in 0..<count) {
            val velocity = decayAnimation.velocityAt(playTime, initialVelocity.get(index))
            velocityVector.set(velocity, index)
        }
        return velocityVector
    }
}
