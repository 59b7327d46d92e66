// Stand-in: the R8 name of material3's ColorSchemeKt: lightColorScheme($default) (d), LocalColorScheme (a), fromToken (b).
package Q

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.graphics.Color

object m_2 {
    /** The scheme of the nearest material theme. */
    @JvmField val a: ProvidableCompositionLocal<l_2> = l_2.local

    /** The given colours in their ColorScheme constructor slots; the other slots stay 0. */
    @JvmStatic
    fun d(
        primary: Long, onPrimary: Long, secondary: Long, onSecondary: Long, background: Long, onBackground: Long,
        surface: Long, onSurface: Long, error: Long, onError: Long, outline: Long, defaults: Int,
    ): l_2 {
        // lightColorScheme defaults the unnamed colours; this stub leaves them 0.
        val colors = LongArray(48)
        colors[0] = primary; colors[1] = onPrimary; colors[5] = secondary; colors[6] = onSecondary
        colors[13] = background; colors[14] = onBackground; colors[15] = surface; colors[16] = onSurface
        colors[22] = error; colors[23] = onError; colors[26] = outline
        return l_2(*colors)
    }

    /** The scheme's colour for [token]. */
    @JvmStatic fun b(scheme: l_2, token: S.f_2): Color = Color(scheme.colors[token.slot])
}
