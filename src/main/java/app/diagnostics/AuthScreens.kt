/*
 * Gathers the package's screens and helpers as static members of one object, so Java code can call
 * them by class name. Most members are composables that pass their arguments on unchanged. The
 * three panel functions instead take a Composer and changed flags and run their target through
 * composeWith. Callbacks typed as returning Any? or Function0 are wrapped in lambdas, so the
 * targets receive functions whose results are discarded.
 */
package app.diagnostics

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.account.AccountViewModel
import app.log.LogLine
import app.text.Localizer
import app.tunnel.TunnelState
import app.ui.components.composeWith
import com.vallerel.client.core.api.SubscriptionStatus

/**
 * The screens' entry points under the one class name their Java callers and the explicit-composer Kotlin
 * callers use. Each member hands on to the composable or function of the same name in this package.
 */
object AuthScreensKt {
    /** Placeholder of the sign-in form's email field. */
    @JvmField val composableLambdaCache: @Composable () -> Unit = emailPlaceholder

    /** Placeholder of the sign-in form's password field. */
    @JvmField val defaultStyle: @Composable () -> Unit = passwordPlaceholder

    @JvmStatic @Composable fun SignInScreen(viewModel: AccountViewModel) = app.diagnostics.SignInScreen(viewModel)

    @JvmStatic @Composable fun showCaption(text: String) = app.diagnostics.showCaption(text)

    @JvmStatic @Composable fun showDeviceReport(viewModel: AccountViewModel) = app.diagnostics.showDeviceReport(viewModel)

    @JvmStatic @Composable fun ClipboardActions(viewModel: AccountViewModel) = app.diagnostics.ClipboardActions(viewModel)

    @JvmStatic @Composable fun ProtectionStatusLabel(line: LogLine) = app.diagnostics.ProtectionStatusLabel(line)

    @JvmStatic @Composable fun PerAppProxyScreen(viewModel: AccountViewModel) = app.diagnostics.PerAppProxyScreen(viewModel)

    /**
     * onNavigate's result is dropped, and the wrapper lambda only passes the route string on.
     */
    @JvmStatic @Composable fun SettingsContent(viewModel: AccountViewModel, onNavigate: (String) -> Any?) =
        app.diagnostics.SettingsContent(viewModel) { onNavigate(it) }

    @JvmStatic @Composable fun AccountPanel(viewModel: AccountViewModel, strings: Localizer, onClose: () -> Unit) =
        app.diagnostics.AccountPanel(viewModel, strings, onClose)

    @JvmStatic @Composable fun showStatusSheet(viewModel: AccountViewModel, onNavigate: (String) -> Any?) =
        app.diagnostics.showStatusSheet(viewModel) { onNavigate(it) }

    /**
     * Both callbacks are rewrapped so their results are discarded. portalLoading and portalError
     * keep SubscriptionCard's defaults, false and null, so this entry point never shows the portal
     * spinner or error.
     */
    @JvmStatic @Composable fun SubscriptionCard(
        status: SubscriptionStatus?,
        strings: Localizer,
        onRefresh: () -> Any?,
        onManage: () -> Any?,
    ) = app.diagnostics.SubscriptionCard(status, strings, { onRefresh() }, { onManage() })

    /**
     * fraction stays a Double here and is narrowed to Float inside the bar.
     */
    @JvmStatic @Composable fun ProxyProgressBar(fraction: Double) = app.diagnostics.ProxyProgressBar(fraction)

    /**
     * The caller's composer and changed flags go to composeWith along with the panel call, so this
     * must be called from within a running composition.
     */
    @JvmStatic fun tunnelPanel(state: TunnelState, strings: Localizer, onAction: Function0<*>, composer: Composer, changed: Int) =
        composeWith(composer, changed) { app.diagnostics.tunnelPanel(state, strings) { onAction() } }

    @JvmStatic fun messagePanel(message: String, strings: Localizer, onAction: Function0<*>, composer: Composer, changed: Int) =
        composeWith(composer, changed) { app.diagnostics.messagePanel(message, strings) { onAction() } }

    @JvmStatic fun sessionPanel(viewModel: AccountViewModel, strings: Localizer, onAction: Function0<*>, composer: Composer, changed: Int) =
        composeWith(composer, changed) { app.diagnostics.sessionPanel(viewModel, strings) { onAction() } }

    /**
     * Forwards to the formatter in the shared components package, not to one in this package.
     */
    @JvmStatic fun formatBytes(bytes: Long): String = app.ui.components.formatBytes(bytes)

    @JvmStatic fun openUrl(context: Context, url: String) = app.diagnostics.openUrl(context, url)

    /**
     * The six strings pass through by position. The target names them service, leakCheck, network,
     * logText and device, so title fills service, s1 leakCheck, s2 network, s3 logText and s4
     * device.
     */
    @JvmStatic suspend fun buildDiagnosticsReport(
        viewModel: AccountViewModel?,
        title: String?,
        s1: String?,
        s2: String?,
        s3: String?,
        s4: String?,
    ): String = app.diagnostics.buildDiagnosticsReport(viewModel, title, s1, s2, s3, s4)
}
