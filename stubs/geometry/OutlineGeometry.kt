// Stand-in: Compose ui-geometry's Size equality and Rect, as decompiled GraphicsLayer names them.
package geometry

object SizeUtils {
    fun isEqual(first: Long, second: Long): Boolean = first == second
}

class Rect(val left: Float, val top: Float, val right: Float, val bottom: Float)
