package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import app.ui.theme.AppColors
import app.ui.theme.AppTheme

/**
 * The palette under the name the referral screen reads: the current [AppColors].
 */
object ThemeColors {
    /**
     * Each read builds a new AppColors from the provided palette.
     */
    val current: AppColors
        @Composable
        @ReadOnlyComposable
        get() = AppTheme.colors
}
