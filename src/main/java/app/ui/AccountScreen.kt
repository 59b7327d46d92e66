package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import app.account.AccountViewModel
import app.diagnostics.SignInScreen
import screens.LoginStoreError
import screens.MainScreen

/** The root screen: sign-in while signed out, else the main screen. */
@Composable
fun AccountScreen(viewModel: AccountViewModel) {
    val loggedIn by viewModel.isLoggedIn.collectAsState()
    LoginStoreError(viewModel)
    if (loggedIn) MainScreen(viewModel) else SignInScreen(viewModel)
}
