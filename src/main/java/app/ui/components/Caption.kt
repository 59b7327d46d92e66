package app.ui.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import app.ui.theme.AppTheme

/** A small muted line over a field or a section. */
@Composable
fun Caption(text: String) {
    // The colour follows the theme; the 12 sp size is fixed here.
    Text(text, color = AppTheme.colors.textSecondary, fontSize = 12.sp)
}
