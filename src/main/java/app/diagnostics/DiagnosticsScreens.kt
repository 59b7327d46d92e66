package app.diagnostics

import androidx.compose.runtime.Composable
import app.account.AccountViewModel
import app.log.LogLine

// Placeholder of the diagnostics and logs area, filled with those screens.
@Composable
fun showDeviceReport(viewModel: AccountViewModel) {
}

@Composable
fun ClipboardActions(viewModel: AccountViewModel) {
}

@Composable
fun ProtectionStatusLabel(line: LogLine) {
}

suspend fun buildDiagnosticsReport(
    viewModel: AccountViewModel?,
    title: String?,
    s1: String?,
    s2: String?,
    s3: String?,
    s4: String?,
): String = ""
