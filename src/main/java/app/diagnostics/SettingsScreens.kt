package app.diagnostics

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.account.AccountViewModel
import app.text.Localizer
import app.tunnel.TunnelState
import app.ui.components.SecondaryButton
import app.ui.theme.AppTheme

/** The settings screen; its buttons lead to split tunnelling, referrals and feedback through [onNavigate]. */
@Composable
fun SettingsContent(viewModel: AccountViewModel, onNavigate: (String) -> Unit) {
    val strings by viewModel.localizerFlow.collectAsState()
    Column(
        modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(strings.localize("settings", "设置"), color = AppTheme.colors.textSecondary, fontSize = 20.sp, fontWeight = FontWeight.SemiBold)
        SecondaryButton(strings.localize("split tunneling", "分应用代理")) { onNavigate("apps") }
        SecondaryButton(strings.localize("invite friends", "邀请朋友")) { onNavigate("referral") }
        SecondaryButton(strings.localize("send feedback", "发送反馈")) { onNavigate("feedback") }
    }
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
