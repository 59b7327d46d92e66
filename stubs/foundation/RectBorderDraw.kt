// Stand-in: Compose foundation's rectangle border draw lambda (brush, top-left, size, style), as SwitchLambda builds it.
package foundation

import drawscope.DrawStyle

class RectBorderDraw(val brush: Any?, val topLeft: Long, val size: Long, val style: DrawStyle)
