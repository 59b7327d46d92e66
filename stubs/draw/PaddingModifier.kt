// Stand-in: Compose UI's Modifier.clip(shape) under the invented name decompiled UI code uses.
package draw

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import app.state.AliasModifier

object PaddingModifierKt {
    @JvmStatic fun padding(modifier: Modifier, shape: Shape): app.state.Modifier = AliasModifier(modifier.clip(shape))
}
