// Stand-in: Compose foundation's RoundedCornerShape(dp) under the invented names decompiled UI code uses.
package shape

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.Dp

class PaddingValues(size: Dp) : RoundedCornerShape(size)

object PaddingKt {
    @JvmStatic fun dp(radius: Int): PaddingValues = PaddingValues(Dp(radius.toFloat()))
}
