// Stand-in: Compose ui's ContentDrawScope as ScrollAnimationLambda draws through it (drawContent, the canvas draw scope, drawImage).
package node

import drawing.DrawContext
import graphics.HandleBitmap
import graphics.TintFilter

interface NodeDrawScope {
    val canvasScope: CanvasScope

    fun drawContent()

    interface CanvasScope {
        val drawContext: DrawContext

        fun drawImage(image: HandleBitmap, colorFilter: TintFilter)
    }
}
