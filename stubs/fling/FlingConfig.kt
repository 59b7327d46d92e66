// Stand-in: Android's default scroll friction, as TypedHolder names it.
package fling

object FlingConfig {
    const val FRICTION: Float = 0.015f
}
