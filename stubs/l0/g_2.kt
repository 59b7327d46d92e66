// Stand-in: the R8 name of Compose ui's ClipKt (a is Modifier.clip(shape)).
package l0

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape

object g_2 {
    @JvmStatic fun a(modifier: h0.p_2, shape: Shape): Modifier = (modifier as Modifier).clip(shape)
}
