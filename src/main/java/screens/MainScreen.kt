package screens

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import app.account.AccountViewModel
import app.diagnostics.ClipboardActions
import app.diagnostics.DashboardPage
import app.diagnostics.FeedbackPage
import app.diagnostics.PerAppProxyScreen
import app.diagnostics.ReferralPage
import app.diagnostics.ServersPage
import app.diagnostics.SettingsContent
import app.diagnostics.showDeviceReport

/** The signed-in screen: one route at a time, the dashboard first. */
@Composable
fun MainScreen(viewModel: AccountViewModel) {
    var route by remember { mutableStateOf("dashboard") }
    val onNavigate: (String) -> Unit = { route = it }
    when (route) {
        "servers" -> ServersPage(viewModel, onClose = { route = "dashboard" })
        "diagnostics" -> showDeviceReport(viewModel)
        "logs" -> ClipboardActions(viewModel)
        "settings" -> SettingsContent(viewModel, onNavigate)
        "apps" -> PerAppProxyScreen(viewModel)
        "referral" -> ReferralPage(viewModel)
        "feedback" -> FeedbackPage(viewModel)
        else -> DashboardPage(viewModel, onNavigate, PaddingValues())
    }
}
