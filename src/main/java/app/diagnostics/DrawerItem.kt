/*
 * Draws a single drawer row in Compose, with one theme colour shared by the icon and the label,
 * and the full padded row as the click target.
 */
package app.diagnostics

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AppTheme

/** One drawer entry: icon and label, the whole row clickable; a destructive entry is drawn in the danger colour. */
@Composable
fun DrawerItem(text: String, icon: ImageVector, isDestructive: Boolean = false, onClick: () -> Unit) {
    val color = if (isDestructive) AppTheme.colors.danger else AppTheme.colors.textPrimary
    // Padding comes after clickable, so the 12 and 10 dp margins are part of the tap area.
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 12.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon has no content description of its own; the label next to it carries the
        // meaning.
        Icon(icon, contentDescription = null, tint = color)
        Spacer(Modifier.width(12.dp))
        Text(text, color = color, fontSize = 15.sp)
    }
}
