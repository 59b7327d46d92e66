// Stand-in: Compose foundation-layout's padding(horizontal, vertical) with its default mask (bit 1: no horizontal, bit 2: no vertical), as DispatchFunction3 names it.
package rowcolumn

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

object Padding {
    fun paddingDefault(modifier: Modifier, horizontal: Float, vertical: Float, mask: Int): Modifier =
        modifier.padding(horizontal = Dp(if (mask and 1 != 0) 0f else horizontal), vertical = Dp(if (mask and 2 != 0) 0f else vertical))
}
