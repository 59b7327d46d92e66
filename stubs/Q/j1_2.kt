// Stand-in: the R8 name of material3's TextKt (b is Text with an explicit composer, its colour and sizes as values or packed; the lowered default mask is not needed here).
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
        // Line height, overflow, wrapping and line limits are dropped here, so Text uses its own
        // defaults.
        val content: @Composable () -> Unit = {
            Text(
                text, modifier ?: Modifier, color, fontSize, fontWeight, fontFamily,
                letterSpacing as? TextUnit ?: TextUnit.Unspecified, style = style ?: TextStyle.Default,
            )
        }
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }

    /** The same Text with the colour and sizes packed in longs, as the Java screens pass them. */
    @JvmStatic
    fun b(
        text: String, modifier: h0.p_2?, color: Long, fontSize: Long, fontWeight: FontWeight?, fontFamily: FontFamily?,
        letterSpacing: Long, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: TextStyle?,
        composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = material.TextKt.Text(
        text, modifier as Modifier?, color, fontSize, fontWeight, fontFamily, letterSpacing, lineHeight, overflow, softWrap, maxLines,
        minLines, style, composer, changed, changed1, default,
    )
}
