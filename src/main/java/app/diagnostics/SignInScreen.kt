/*
 * Shows the sign-in form, followed by links to create an account and to reset a password.
 * SignInScreen provides its current Localizer through LocalStrings, so the two placeholder lambdas
 * render in the chosen language. It then passes the form's states to SignInScreenContent. openUrl
 * and showCaption are standalone helpers.
 */
package app.diagnostics

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalContext
import app.account.AccountViewModel
import app.action.NavigationAction
import app.text.Localizer
import app.ui.components.Caption
import runtime.StateHolder

/** The language the sign-in form's placeholders are shown in. */
private val LocalStrings = staticCompositionLocalOf { Localizer.SYSTEM }

/**
 * Reads LocalStrings when drawn; used outside SignInScreen's provider, it falls back to
 * Localizer.SYSTEM.
 */
internal val emailPlaceholder: @Composable () -> Unit = {
    Text(LocalStrings.current.localize(english = "enter your email", chinese = "输入邮箱"))
}

internal val passwordPlaceholder: @Composable () -> Unit = {
    Text(LocalStrings.current.localize(english = "enter your password", chinese = "输入密码"))
}

/**
 * The sign-in form, then the sign-up and forgot-password links. The button is off while a sign-in
 * runs; the view model keeps that flag in signingIn and the error in sessionMessage.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun SignInScreen(viewModel: AccountViewModel) {
    val strings = viewModel.localizerFlow.collectAsState()
    val error = viewModel.sessionMessage.collectAsState()
    val busy = viewModel.signingIn.collectAsState()
    // The typed email and password live only in this composition, so they are empty again once the
    // screen leaves it.
    val email = remember { mutableStateOf("") }
    val password = remember { mutableStateOf("") }
    val context = LocalContext.current
    Column {
        CompositionLocalProvider(LocalStrings provides strings.value) {
            // The form is enabled while signingIn is false. The unchecked casts rely on these
            // states being StateHolder instances at runtime.
            SignInScreenContent(
                !busy.value,
                viewModel,
                strings as StateHolder<Localizer>,
                email as StateHolder<String>,
                password as StateHolder<String>,
                error as StateHolder<String?>,
                busy as StateHolder<Boolean>,
            ).invoke(currentComposer, 0)
        }
        Row {
            // A new NavigationAction is built on each tap rather than held across recompositions.
            TextButton(onClick = { NavigationAction(context, 1).invoke() }) {
                Text(strings.value.localize(english = "create an account", chinese = "注册账号"))
            }
            TextButton(onClick = { NavigationAction(context, 2).invoke() }) {
                Text(strings.value.localize(english = "forgot password?", chinese = "忘记密码？"))
            }
        }
    }
}

@Composable
fun showCaption(text: String) {
    Caption(text)
}

/** Opens the link in a browser; without one, nothing happens. */
fun openUrl(context: Context, url: String) {
    try {
        // FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context. Only
        // ActivityNotFoundException is swallowed; other failures still propagate.
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    } catch (_: ActivityNotFoundException) {
    }
}
