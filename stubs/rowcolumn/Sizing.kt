// Stand-in: Compose foundation-layout's height and fillMaxWidth modifiers, as DispatchFunction3 names them.
package rowcolumn

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

object Sizing {
    fun height(modifier: Modifier, height: Float): Modifier = modifier.height(Dp(height))

    fun fillMaxWidth(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxWidth(fraction)
}
