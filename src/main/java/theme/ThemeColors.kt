package theme

import androidx.compose.runtime.Composer
import app.ui.theme.GBColors

/** The name the subscription card reads the palette under. */
object ThemeColors {
    /**
     * The composer must be the calling composition's, since the palette is read from it.
     */
    @JvmStatic fun current(composer: Composer): GBColors = app.ui.theme.ThemeColors.currentGBColors(composer as T.r_2)
}
