package app.diagnostics

import androidx.compose.runtime.Composable
import app.account.AccountViewModel
import app.text.Localizer
import app.tunnel.TunnelState

// Placeholder of the settings and split-tunnel area, filled with those screens.
@Composable
fun SettingsContent(viewModel: AccountViewModel, onNavigate: (String) -> Unit) {
}

@Composable
fun PerAppProxyScreen(viewModel: AccountViewModel) {
}

@Composable
fun AccountPanel(viewModel: AccountViewModel, strings: Localizer, onClose: () -> Unit) {
}

@Composable
fun tunnelPanel(state: TunnelState, strings: Localizer, onAction: () -> Unit) {
}

@Composable
fun messagePanel(message: String, strings: Localizer, onAction: () -> Unit) {
}

@Composable
fun sessionPanel(viewModel: AccountViewModel, strings: Localizer, onAction: () -> Unit) {
}
