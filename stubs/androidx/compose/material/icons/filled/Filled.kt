// Stand-in: Compose material icons (filled), as named ImageVector values.
package androidx.compose.material.icons.filled

import androidx.compose.material.icons.Icons
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Each read builds a new, path-less ImageVector holding only the name.
 */
val Icons.Filled.Home: ImageVector get() = ImageVector("Home")
val Icons.Filled.LocationOn: ImageVector get() = ImageVector("LocationOn")
val Icons.Filled.Build: ImageVector get() = ImageVector("Build")
val Icons.Filled.Refresh: ImageVector get() = ImageVector("Refresh")
val Icons.Filled.Settings: ImageVector get() = ImageVector("Settings")
val Icons.Filled.Menu: ImageVector get() = ImageVector("Menu")
