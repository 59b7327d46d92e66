package app.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The semantic colours the screens read, all taken from one GBColors palette.
 */
class AppColors(palette: GBColors) {
    val accent = Color(palette.green)
    val accentSecondary = Color(palette.greenDark)
    val textSecondary = Color(palette.muted)
    val textMuted = Color(palette.muted3)
    val surface = Color(palette.card)
    val divider = Color(palette.lineSoft)
    val border = Color(palette.line)
    val textPrimary = Color(palette.ink)
    val textTertiary = Color(palette.muted2)
    val textDetail = Color(palette.muted2)
    val textHint = Color(palette.muted4)
    val downloadAccent = Color(palette.green)
    val uploadAccent = Color(palette.greenDark)
    val background = Color(palette.bg)
    val danger = Color(palette.red)

    /** Packed, for the Java caller. */
    @JvmField val subtleText: Long = palette.muted
}

/**
 * Reads the palette that ThemeColors.ThemeContent provides.
 */
object AppTheme {
    val colors: AppColors
        @Composable
        @ReadOnlyComposable
        get() = colors(currentComposer)

    @JvmStatic
    fun colors(composer: Composer): AppColors = AppColors(ThemeColors.currentGBColors(composer as T.r_2))
}

@Composable
@ReadOnlyComposable
fun appColors(): AppColors = AppTheme.colors

/**
 * Corner radii of bubbles, cards and buttons.
 */
object Radii {
    val bubble = 18.dp
    val card = Dimens.defaultSpacing.dp
    val button = 14.dp
}
