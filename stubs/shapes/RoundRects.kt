// Stand-in: Compose ui-geometry's RoundRect.isSimple (all corners the same circular radius), as SwitchLambda names it.
package shapes

import geometry.RoundRect

object RoundRects {
    fun isSimple(roundRect: RoundRect): Boolean {
        val radius = roundRect.topLeftRadius
        return (radius shr 32) == (radius and 0xffffffffL) && roundRect.topRightRadius == radius &&
            roundRect.bottomRightRadius == radius && roundRect.bottomLeftRadius == radius
    }
}
