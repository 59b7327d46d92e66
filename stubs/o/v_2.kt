// Stand-in: the R8 name of Compose foundation's BackgroundKt (d is Modifier.background(color, shape), the colour packed).
package o

import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

object v_2 {
    @JvmStatic fun d(modifier: h0.p_2, color: Long, shape: Shape): Modifier = (modifier as Modifier).background(Color(color), shape)
}
