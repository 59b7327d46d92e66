// Stand-in: Compose foundation's border modifier (width, brush, shape) under the invented name decompiled UI code uses.
package foundation

import androidx.compose.foundation.border
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import graphics.ColorFilter

class BorderSpec(width: Int, brush: ColorFilter, shape: Shape) :
    Modifier by Modifier.border(Dp(width.toFloat()), Color(brush.color), shape)
