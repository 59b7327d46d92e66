/*
 * Draws the navigation drawer: a fixed title, then entries for the app's screens, a refresh
 * action, settings and sign-out. Most entries launch the drawer close in the passed scope and
 * then, without waiting for it, navigate by route name or call the view model. The composition
 * reads the localizer's current value, so a language change relabels every entry.
 */
package app.diagnostics

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ExitToApp
import androidx.compose.material.icons.automirrored.filled.List
import androidx.compose.material.icons.filled.Build
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.DrawerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.account.AccountViewModel
import app.text.Localizer
import app.ui.components.HairlineDivider
import app.ui.theme.appColors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Holds the drawer's dependencies; the drawer state is closed through the scope because closing it
 * is a suspending animation.
 */
class DrawerContent(
    private val scope: CoroutineScope,
    private val drawerState: DrawerState,
    private val onNavigate: (String) -> Unit,
    private val viewModel: AccountViewModel,
    private val strings: State<Localizer>,
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // System-bar insets keep the content clear of the status and navigation bars before the
        // 16dp padding is applied.
        Column(
            modifier = Modifier.windowInsetsPadding(WindowInsets.systemBars).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // The title is a fixed string, not routed through the localizer, and uses the theme
            // accent colour.
            Text(
                "blue pebbles",
                modifier = Modifier.padding(8.dp),
                color = appColors().accent,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
            )
            Spacer(Modifier.height(8.dp))
            // The localizer is read once here, so every label in this pass comes from the same
            // language.
            val c = strings.value
            // The dashboard is the start screen; this entry leads back to it from the other screens.
            DrawerItem(c.value("dashboard", "主页"), Icons.Filled.Home, onClick = { scope.launch { drawerState.close() }; onNavigate("dashboard") })
            DrawerItem(c.value("servers", "服务器"), Icons.Filled.LocationOn, onClick = { scope.launch { drawerState.close() }; onNavigate("servers") })
            DrawerItem(c.value("diagnostics", "诊断"), Icons.Filled.Build, onClick = { scope.launch { drawerState.close() }; onNavigate("diagnostics") })
            DrawerItem(c.value("logs", "日志"), Icons.AutoMirrored.Filled.List, onClick = { scope.launch { drawerState.close() }; onNavigate("logs") })
            // Refresh stays on the current screen: after the close is launched it calls the view
            // model instead of navigating.
            DrawerItem(c.value("refresh", "刷新"), Icons.Filled.Refresh, onClick = { scope.launch { drawerState.close() }; viewModel.refresh() })
            // The divider sets settings and sign-out apart from the screens and refresh above it.
            HairlineDivider(modifier = Modifier.padding(vertical = 12.dp))
            DrawerItem(c.value("settings", "设置"), Icons.Filled.Settings, onClick = { scope.launch { drawerState.close() }; onNavigate("settings") })
            // Marked destructive so it renders apart from the navigation entries; sign-out closes the
            // drawer and asks for confirmation first.
            DrawerItem(
                text = c.value("sign out", "退出登录"),
                icon = Icons.AutoMirrored.Filled.ExitToApp,
                isDestructive = true,
                onClick = StartupLauncher(scope, viewModel, drawerState, 1),
            )
        }
    }
}
