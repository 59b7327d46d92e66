// Stand-in: Compose UI DrawScope, the receiver of Canvas drawing code (which the stand-in never runs).
package androidx.compose.ui.graphics.drawscope

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.unit.Dp

interface DrawScope {
    val size: Size
    fun Dp.toPx(): Float
    fun drawPath(path: Path, color: Color, style: DrawStyle = Fill)
    fun drawCircle(color: Color)
}

open class DrawStyle

object Fill : DrawStyle()

class Stroke(val width: Float = 0f) : DrawStyle()
