package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The buttons under the names their Java caller uses: primaryButton is [PrimaryButton], secondaryButton [SecondaryButton]. */
object Buttons {
    /**
     * Plain pass-throughs, so looks and behaviour come from PrimaryButton and SecondaryButton.
     */
    @JvmStatic @Composable fun primaryButton(text: String, modifier: Modifier = Modifier, enabled: Boolean = true, onClick: () -> Unit) =
        PrimaryButton(text, modifier, enabled, onClick)

    @JvmStatic @Composable fun secondaryButton(text: String, modifier: Modifier = Modifier, enabled: Boolean = true, onClick: () -> Unit) =
        SecondaryButton(text, modifier, enabled, onClick)
}
