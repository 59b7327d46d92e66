// Stand-in: Compose foundation's FlingCalculator (friction, density), as TypedHolder names it (compile-level).
package fling

import ui.unit.Density

class FlingSpline(val tension: Float, val density: Density) {
    class Info(val duration: Long, val scale: Float, val velocity: Float)

    val scale: Float get() = throw UnsupportedOperationException("compile-level stand-in")

    fun forVelocity(velocity: Float): Info = throw UnsupportedOperationException("compile-level stand-in")

    fun splineValue(velocity: Float): Double = throw UnsupportedOperationException("compile-level stand-in")
}
