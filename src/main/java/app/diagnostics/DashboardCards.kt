package app.diagnostics

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import app.account.AccountViewModel
import app.text.Localizer
import com.vallerel.client.core.api.SubscriptionStatus

// Placeholder of the dashboard area, filled with the dashboard.
@Composable
fun DashboardPage(viewModel: AccountViewModel, onNavigate: (String) -> Unit, padding: PaddingValues) {
}

@Composable
fun showStatusSheet(viewModel: AccountViewModel, onNavigate: (String) -> Unit) {
}

@Composable
fun SubscriptionCard(status: SubscriptionStatus?, strings: Localizer, onRefresh: () -> Unit, onManage: () -> Unit) {
}

@Composable
fun ProxyProgressBar(fraction: Double) {
}
