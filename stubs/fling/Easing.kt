// Stand-in: Compose foundation's AndroidFlingSpline.flingPosition (position and slope at a time fraction), as TypedHolder names it (compile-level).
package fling

object Easing {
    class Point(val position: Float, val slope: Float)

    fun interpolate(time: Float): Point = throw UnsupportedOperationException("compile-level stand-in")
}
