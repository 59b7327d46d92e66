package app.diagnostics

import androidx.compose.runtime.Composable
import app.account.AccountViewModel

// Placeholder of the servers, referral and feedback area, filled with those screens.
@Composable
fun ServersPage(viewModel: AccountViewModel, onClose: () -> Unit) {
}

@Composable
fun ReferralPage(viewModel: AccountViewModel) {
}

@Composable
fun FeedbackPage(viewModel: AccountViewModel) {
}
