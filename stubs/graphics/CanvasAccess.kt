// Stand-in: Compose ui-graphics' Canvas.nativeCanvas, as ActionLambda names it (the stand-in canvas is the Android one).
package graphics

object CanvasAccess {
    fun nativeCanvas(canvas: Any?): android.graphics.Canvas = canvas as android.graphics.Canvas
}
