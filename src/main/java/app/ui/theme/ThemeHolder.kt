package app.ui.theme

import androidx.compose.runtime.Composer

/**
 * The theme as the explicit-composer screen code reads it: the palette's semantic colours and the shared shapes.
 */
object ThemeHolder {
    /**
     * Read once, when ThemeHolder is first loaded, not on each composition.
     */
    @JvmField val shapes: Q.V0_2 = ThemeColors.shapes

    @JvmStatic
    fun colors(composer: Composer): AppColors = AppTheme.colors(composer)
}
