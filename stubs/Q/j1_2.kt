// Stand-in: the R8 name of material3's TextKt (b is Text with an explicit composer; the lowered default mask is not needed here).
package Q

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit

object j1_2 {
    /** Text(text, modifier, color, fontSize, fontWeight, fontFamily, letterSpacing, ...); letterSpacing is a TextUnit or 0L for none. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun b(
        text: String, modifier: Modifier?, color: Color, fontSize: TextUnit, fontWeight: FontWeight?, fontFamily: FontFamily?,
        letterSpacing: Any, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: TextStyle?,
        composer: Composer, changed: Int, changed1: Int, default: Int,
    ) {
        val content: @Composable () -> Unit = {
            Text(
                text, modifier ?: Modifier, color, fontSize, fontWeight, fontFamily,
                letterSpacing as? TextUnit ?: TextUnit.Unspecified, style = style ?: TextStyle.Default,
            )
        }
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}
