// Stand-in: Compose ui-graphics' CanvasDrawScope (draw parameters, draw context), as SwitchLambda builds it (compile-level: draws nothing).
package drawscope

class CanvasDrawScope : DrawScope {
    val drawParams = DrawParams()
    val drawContext = Context()

    override fun size(): Long = drawParams.size

    /**
     * Throws here, while Compose's CanvasDrawScope returns its draw context.
     */
    override fun drawContext(): DrawContext = throw UnsupportedOperationException("compile-level stand-in")

    class DrawParams {
        var density: Any? = null
        var layoutDirection: Any? = null
        var canvas: Any? = null
        var size: Long = 0L
    }

    inner class Context {
        val transform: Any? = null

        fun getSize(): Long = drawParams.size

        fun setSize(size: Long) {
            drawParams.size = size
        }

        fun getCanvas(): graphics.BitmapCanvas = drawParams.canvas as graphics.BitmapCanvas
    }
}
