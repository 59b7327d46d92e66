package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import app.account.AccountViewModel
import app.action.SignOutDialogContent
import app.action.ViewModelAction
import app.diagnostics.SignInScreen
import app.text.Localizer
import app.ui.components.AppDialog
import runtime.StateCell
import screens.LoginStoreError
import screens.MainScreen

/**
 * The root screen: sign-in while signed out, else the main screen; over it, the sign-out
 * confirmation while the view model asks for it (its flag is named serversLoading).
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun AccountScreen(viewModel: AccountViewModel) {
    val loggedIn by viewModel.isLoggedIn.collectAsState()
    val confirmSignOut by viewModel.serversLoading.collectAsState()
    // Kept as State, not delegated, because the dialog content is given the State object itself.
    val strings = viewModel.localizerFlow.collectAsState()
    if (loggedIn) MainScreen(viewModel) else SignInScreen(viewModel)
    // Drawn in both branches, so store errors show whether signed in or out.
    LoginStoreError(viewModel)
    if (confirmSignOut) {
        AppDialog(
            title = strings.value.localize(english = "sign out?", chinese = "退出登录？"),
            onDismiss = { ViewModelAction(viewModel, 0).invoke() },
            dismissible = false,
        ) {
            SignOutDialogContent(strings as StateCell<Localizer>, viewModel).invoke(currentComposer, 0)
        }
    }
}
