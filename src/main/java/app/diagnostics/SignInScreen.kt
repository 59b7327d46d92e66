package app.diagnostics

import android.content.Context
import androidx.compose.runtime.Composable
import app.account.AccountViewModel

// Placeholder of the sign-in area, filled with the sign-in screen.
internal val emailPlaceholder: @Composable () -> Unit = {}

internal val passwordPlaceholder: @Composable () -> Unit = {}

@Composable
fun SignInScreen(viewModel: AccountViewModel) {
}

@Composable
fun showCaption(text: String) {
}

fun openUrl(context: Context, url: String) {
}
