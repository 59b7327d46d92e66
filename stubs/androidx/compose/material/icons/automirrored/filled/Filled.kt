// Stand-in: Compose material icons (auto-mirrored, filled), as named ImageVector values.
package androidx.compose.material.icons.automirrored.filled

import androidx.compose.material.icons.Icons
import androidx.compose.ui.graphics.vector.ImageVector

val Icons.AutoMirrored.Filled.List: ImageVector get() = ImageVector("List")
val Icons.AutoMirrored.Filled.ExitToApp: ImageVector get() = ImageVector("ExitToApp")
val Icons.AutoMirrored.Filled.ArrowBack: ImageVector get() = ImageVector("ArrowBack")
