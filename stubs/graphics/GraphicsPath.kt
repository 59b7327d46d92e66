// Stand-in: Compose ui-graphics' AndroidPath (the Android path, its rectangle scratch, op, bounds) and addRoundRect, as SwitchLambda names them (compile-level).
package graphics

import android.graphics.Path
import android.graphics.RectF
import geometry.Rect
import geometry.RoundRect

class GraphicsPath {
    val internalPath = Path()
    var rect: RectF? = null

    fun reset() {
        internalPath.reset()
    }

    fun getBounds(): Rect = throw UnsupportedOperationException("compile-level stand-in")

    /**
     * Throws here; Compose's Path.op combines the two paths.
     */
    fun op(first: GraphicsPath, second: GraphicsPath, operation: Int): Boolean = throw UnsupportedOperationException("compile-level stand-in")

    companion object {
        fun addRoundRect(path: GraphicsPath, roundRect: RoundRect): Unit = throw UnsupportedOperationException("compile-level stand-in")
    }
}
