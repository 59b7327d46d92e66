package screens

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.sp
import app.account.AccountViewModel
import app.action.ClearIfCurrentAction
import app.api.client.ClientUpgradeRequiredError
import app.diagnostics.ClipboardActions
import app.diagnostics.DashboardPage
import app.diagnostics.DrawerContent
import app.diagnostics.FeedbackPage
import app.diagnostics.PerAppProxyScreen
import app.diagnostics.ReferralPage
import app.diagnostics.ServersPage
import app.diagnostics.SettingsContent
import app.diagnostics.showDeviceReport
import app.sync.ScreenContent
import app.ui.theme.AppTheme

/**
 * The signed-in screen: one route at a time, the dashboard first, under the top bar (the route as its
 * subtitle, the menu button opening the drawer) and inside the navigation drawer.
 */
@Composable
fun MainScreen(viewModel: AccountViewModel) {
    // The top bar's ScreenContent gets this same state, so its subtitle always matches the page
    // shown.
    val routeState = remember { mutableStateOf("dashboard") }
    var route by routeState
    val onNavigate: (String) -> Unit = { route = it }
    val scope = rememberCoroutineScope()
    val drawerState = rememberDrawerState(DrawerValue.Closed)
    val strings = viewModel.localizerFlow.collectAsState()
    val sessionExpired by viewModel.sessionExpired.collectAsState()
    // A page the view model asks for is opened once, then the request is cleared.
    val request by viewModel.requestedPage.collectAsState()
    // Keyed on the request: asking for the same tab again only reruns once the request has gone
    // back to null.
    LaunchedEffect(request) {
        val tab = request ?: return@LaunchedEffect
        // The lowercased name must match a route below, or the dashboard shows.
        route = tab.name.lowercase()
        ClearIfCurrentAction(viewModel, tab, 0).invoke()
    }
    ModalNavigationDrawer(
        drawerContent = { ModalDrawerSheet { DrawerContent(scope, drawerState, onNavigate, viewModel, strings)(this) } },
        drawerState = drawerState,
    ) {
        Scaffold(topBar = {
            Column {
                ScreenContent(routeState, scope, drawerState, 7).invoke(currentComposer, 0)
                // This client version is no longer served: the upgrade message stays under the top bar.
                if (sessionExpired) Text(ClientUpgradeRequiredError.localize(strings.value), color = AppTheme.colors.danger, fontSize = 13.sp)
            }
        }) { padding ->
            when (route) {
                "servers" -> ServersPage(viewModel, onClose = { route = "dashboard" })
                "diagnostics" -> showDeviceReport(viewModel)
                "logs" -> ClipboardActions(viewModel)
                "settings" -> SettingsContent(viewModel, onNavigate)
                "apps" -> PerAppProxyScreen(viewModel)
                "referral" -> ReferralPage(viewModel)
                "feedback" -> FeedbackPage(viewModel)
                else -> DashboardPage(viewModel, onNavigate, padding)
            }
        }
    }
}

/** The message shown while the encrypted login store can't be read; "okay" dismisses it. */
@Composable
fun LoginStoreError(viewModel: AccountViewModel) {
    val session by viewModel.sessionState.collectAsState()
    // With no session, or a session with no storage error, nothing is drawn.
    val detail = session?.storageError ?: return
    val strings = viewModel.localizerFlow.collectAsState()
    ScreenContent(detail, viewModel, strings, 3).invoke(currentComposer, 0)
}
