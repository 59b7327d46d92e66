// Stand-in: Compose ui-geometry's RoundRect builder with one packed corner radius, as decompiled code names it.
package roundrect

class RoundRect(val left: Float, val top: Float, val right: Float, val bottom: Float, val cornerRadius: Long)

object RoundRectBuilder {
    fun roundRect(left: Float, top: Float, right: Float, bottom: Float, cornerRadius: Long): RoundRect =
        RoundRect(left, top, right, bottom, cornerRadius)
}
