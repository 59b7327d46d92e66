// Stand-in: Compose material3's Text, TextField and TextFieldDefaults.colors in their lowered shapes (explicit composer, change and default masks) under the invented names decompiled UI code uses.
package material

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.VisualTransformation
import sync.InputOptions

/** Runs [content] in the caller's composer. */
@Suppress("UNCHECKED_CAST")
internal fun composeIn(composer: Composer, changed: Int, content: @Composable () -> Unit) {
    (content as (Composer, Int) -> Unit).invoke(composer, changed)
}

object TextKt {
    /** Text with material3's 18-parameter default mask; the stand-in shows the text and its colour. */
    @JvmStatic
    fun Text(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontWeight: FontWeight?, fontFamily: FontFamily?,
        letterSpacing: Long, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: TextStyle?,
        composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = composeIn(composer, changed) { androidx.compose.material3.Text(text, modifier ?: Modifier, Color(color), style = style ?: TextStyle.Default) }
}

/** TextFieldDefaults.colors: cursor, focused indicator, focused and unfocused text (the stand-in draws none). */
class TextFieldColorsSpec(val cursor: Long, val focusedIndicator: Long, val focusedText: Long, val unfocusedText: Long)

object TextFieldDefaults {
    @JvmField val instance: TextFieldDefaults = this

    @JvmStatic
    fun colors(cursor: Long, focusedIndicator: Long, focusedText: Long, unfocusedText: Long, composer: Composer) =
        TextFieldColorsSpec(cursor, focusedIndicator, focusedText, unfocusedText)
}

object TextFieldKt {
    /** TextField as R8 shrank it; bit 3 of [default] defaults enabled to true. */
    @JvmStatic
    fun TextField(
        value: String, onValueChange: (String) -> Unit, modifier: Modifier?, enabled: Boolean, label: Any?,
        placeholder: (@Composable () -> Unit)?, visualTransformation: VisualTransformation?, keyboardOptions: InputOptions?,
        keyboardActions: Any?, singleLine: Boolean, maxLines: Int, minLines: Int, shape: Shape?, colors: TextFieldColorsSpec?,
        composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = composeIn(composer, changed) {
        // label, keyboardActions, maxLines, minLines and colors are dropped here, though
        // material3's TextField applies them all.
        androidx.compose.material3.TextField(
            value,
            onValueChange,
            modifier ?: Modifier,
            enabled = default and 8 != 0 || enabled,
            placeholder = placeholder,
            visualTransformation = visualTransformation ?: VisualTransformation.None,
            keyboardOptions = keyboardOptions?.options ?: KeyboardOptions(),
            singleLine = singleLine,
            shape = shape,
        )
    }
}
