// Stand-in: Compose foundation's BorderCache (path, bitmap, canvas, draw scope), as SwitchLambda names it.
package foundation

import drawscope.CanvasDrawScope
import graphics.BitmapCanvas
import graphics.GraphicsPath
import graphics.ImageBitmap

class BorderCache {
    var path: GraphicsPath? = null
    var imageBitmap: ImageBitmap? = null
    var canvas: BitmapCanvas? = null
    var drawScope: CanvasDrawScope? = null
}
