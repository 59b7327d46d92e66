// Stand-in: Compose foundation's simple round-rectangle border draw lambda, as SwitchLambda builds it.
package foundation

import drawscope.Stroke

class RoundRectBorderDraw(
    val fillArea: Boolean,
    val brush: Any?,
    val cornerRadius: Long,
    val halfStroke: Float,
    val strokeWidth: Float,
    val topLeft: Long,
    val borderSize: Long,
    val stroke: Stroke,
)
