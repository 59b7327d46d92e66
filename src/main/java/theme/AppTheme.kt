package theme

import androidx.compose.runtime.Composer
import app.ui.theme.GBColors

/** The name the status card reads the palette under. */
object AppTheme {
    /**
     * Goes through ThemeColors, so both names always give the same palette.
     */
    @JvmStatic fun colors(composer: Composer): GBColors = ThemeColors.current(composer)
}
