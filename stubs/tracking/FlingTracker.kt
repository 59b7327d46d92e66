// Stand-in: Compose ui's VelocityTracker (one 1D tracker per axis), as TypedHolder names it.
package tracking

class FlingTracker {
    val xAxis = Axis()
    val yAxis = Axis()

    class Axis {
        // Always throws, unlike Compose's VelocityTracker1D, which returns the tracked velocity.
        fun calculateVelocity(maximumVelocity: Float): Float = throw UnsupportedOperationException("the Compose stand-in tracks no pointers")
    }
}
