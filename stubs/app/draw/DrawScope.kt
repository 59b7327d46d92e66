// Stand-in: Compose ui-graphics' DrawScope, DrawContext, Canvas and Stroke, as decompiled vector code names them (compile-level: draws nothing).
package app.draw

import app.graphics.Brush
import app.graphics.PathData

class StrokeStyle(val width: Float, val miter: Float, val cap: Int, val join: Int)

/**
 * Canvas calls do nothing here, unlike Compose's Canvas.
 */
class DrawCanvas {
    fun save() {}

    fun restore() {}

    fun concat(matrix: FloatArray) {}

    fun clipPath(path: PathData) {}
}

class DrawTransform(val drawContext: DrawContext)

class DrawContext(var size: Long = 0L) {
    val canvas = DrawCanvas()
    val transform: DrawTransform
        get() = DrawTransform(this)
}

interface DrawScope {
    fun getDrawContext(): DrawContext

    fun drawPath(path: PathData, brush: Brush, alpha: Float) {}

    fun drawPath(path: PathData, brush: Brush, alpha: Float, style: StrokeStyle) {}
}
