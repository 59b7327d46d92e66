/*
 * Builds the diagnostics and logs screens and the text report they share. showDeviceReport turns
 * the container's flows into state and re-reads the recent log text whenever the log entries
 * change. It also ticks a clock so the age of the last leak check stays current, and its two
 * buttons start the same launcher with mode 0 or 1. ClipboardActions shows the live log list with
 * copy, share and clear buttons. buildDiagnosticsReport assembles a plain-text report from the
 * given strings, adding app, account, tunnel and region lines only when a view model is given.
 */
package app.diagnostics

import android.os.Build
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.account.AccountViewModel
import app.log.LogLine
import app.text.Localizer
import app.ui.components.LabeledValue
import app.ui.components.PrimaryButton
import app.ui.components.SecondaryButton
import app.ui.theme.AppTheme
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import leakprobe.ConnectionStatus
import leakprobe.FailedStatus
import leakprobe.LeakStatus
import leakprobe.PendingStatus
import leakprobe.ProtectedStatus
import leakprobe.VerifyingStatus
import runtime.LongStateHolder

/**
 * The diagnostics screen: this device, the VPN service, the network and the leak probe's verdict,
 * with the report to copy or to share as a file.
 */
@Composable
fun showDeviceReport(viewModel: AccountViewModel) {
    val container = viewModel.container
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val strings = viewModel.localizerFlow.asMutableState()
    val service = container.vpnManager.state.asMutableState()
    val leakCheck = container.diagnostics.status.asMutableState()
    val network = container.connectivityMonitor.status.asMutableState()
    val lines = container.tunnelLog.entriesFlow.asMutableState()
    val logText = remember { mutableStateOf("") }
    // Keyed on the entry list, so each change re-reads up to REPORT_LOG_LINES (200) recent lines
    // into logText.
    LaunchedEffect(lines.value) { logText.value = container.tunnelLog.readRecent(REPORT_LOG_LINES) }
    val tunnel = viewModel.tunnelState.collectAsState().value
    val checkedAt = container.diagnostics.lastChecked.collectAsState().value
    val clock = remember { LongStateHolder(System.currentTimeMillis()) }
    // The key is a remembered holder, so the ticker starts once when the screen enters composition
    // and is cancelled when it leaves.
    LaunchedEffect(clock, ClockTicker(clock))
    // Read straight from Build, so this line is identical for every report the process makes.
    val device = "${Build.MANUFACTURER} ${Build.MODEL}, android ${Build.VERSION.RELEASE}"
    val s = strings.value
    val colors = AppTheme.colors

    Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
        LabeledValue(device, s.localize("device", "设备"), colors.textMuted)
        LabeledValue(tunnel.localize(s), s.localize("tunnel", "隧道"), colors.accent)
        LabeledValue(service.value.name, s.localize("vpn service", "VPN 服务"), colors.textMuted)
        LabeledValue(network.value.toString(), s.localize("network", "网络"), colors.textMuted)
        LabeledValue(leakCheck.value.describeCheckStatus(s), s.localize("leak check", "泄漏检测"), colors.accent)
        // The clock ticks every second, so the age counts up while the screen is open.
        if (checkedAt != null) {
            // Integer division of milliseconds. For example, checkedAt 10000 with the clock at
            // 12500 gives 2 s, and a checkedAt ahead of the clock shows 0 rather than a negative
            // age.
            val seconds = ((clock.longValue - checkedAt) / 1000).coerceAtLeast(0)
            Text(s.localize("checked ${seconds}s ago", "${seconds} 秒前检测"), color = colors.textMuted, fontSize = 12.sp)
        }
        PrimaryButton(s.localize("copy report", "复制报告")) {
            // A launcher is built on each click and run at once, with mode 0 for copy and 1 for
            // share. It receives the state holders rather than their values, so it reads whatever
            // they hold at the moment of the click.
            DiagnosticsLauncher(scope, viewModel, device, context, service, leakCheck, strings, network, logText, 0)()
        }
        SecondaryButton(s.localize("share report", "分享报告")) {
            DiagnosticsLauncher(scope, viewModel, device, context, service, leakCheck, strings, network, logText, 1)()
        }
    }
}

/** The logs screen: the live list of log lines, following the newest, with copy, share and clear. */
@Composable
fun ClipboardActions(viewModel: AccountViewModel) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val strings = viewModel.localizerFlow.asMutableState()
    val lines = viewModel.container.tunnelLog.entriesFlow.asMutableState()
    val listState = rememberLazyListState()
    // Keyed on the lines value, so each new list restarts the ListRefreshCoroutine with the list
    // state and the lines holder.
    LaunchedEffect(lines.value, ListRefreshCoroutine(listState, lines))
    val s = strings.value
    val items = lines.value

    Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            SecondaryButton(s.localize("copy", "复制"), Modifier.weight(1f), onClick = CoroutineLauncher(scope, viewModel, context, strings, 0))
            SecondaryButton(s.localize("share", "分享"), Modifier.weight(1f), onClick = CoroutineLauncher(scope, viewModel, context, strings, 1))
            // Clear calls the view model through ViewModelAction instead of a coroutine launcher
            // like copy and share.
            SecondaryButton(s.localize("clear", "清除"), Modifier.weight(1f), onClick = app.action.ViewModelAction(viewModel, 9))
        }
        // The empty notice sits above the list, which still takes the remaining height even though
        // it has no items.
        if (items.isEmpty()) {
            Text(s.localize("no logs yet.", "暂无日志。"), color = AppTheme.colors.textMuted, fontSize = 12.sp)
        }
        @Suppress("UNCHECKED_CAST")
        LazyColumn(Modifier.weight(1f), state = listState) {
            // contentType and itemContent are objects built over the same items snapshot, and the
            // unchecked cast lets ListItemRenderer stand as the item lambda.
            items(items.size, contentType = ListItemGetter(0, items), itemContent = ListItemRenderer(items) as @Composable LazyItemScope.(Int) -> Unit)
        }
    }
}

/** One log line: time, level and source, then the message. */
@Composable
fun ProtectionStatusLabel(line: LogLine) {
    // All the visible text comes from line.format(), so the order of time, level and source is
    // decided there.
    Text(line.format(), color = AppTheme.colors.textSecondary, fontSize = 11.sp)
}

/** The leak probe's verdict in words. */
fun ConnectionStatus.describeCheckStatus(strings: Localizer): String = when (this) {
    // Pending and Verifying are matched as single objects, while the other three are typed cases
    // carrying a message, an ip or a country. A null country ends the protected text after the ip.
    PendingStatus -> strings.localize("not checked yet", "尚未检测")
    VerifyingStatus -> strings.localize("checking…", "检测中…")
    is FailedStatus -> strings.localize("check failed: $message", "检测失败：$message")
    is LeakStatus -> strings.localize("leak: traffic leaves as $ip", "泄漏：流量以 $ip 出站")
    is ProtectedStatus -> strings.localize("protected", "已保护") + " · $ip" + (country?.let { " · $it" } ?: "")
}

/**
 * The plain-text report the diagnostics screen copies and shares: when and where it was made, the
 * account and device, the service, tunnel, network and leak-check states, then the recent log.
 */
suspend fun buildDiagnosticsReport(
    viewModel: AccountViewModel?,
    service: String?,
    leakCheck: String?,
    network: String?,
    logText: String?,
    device: String?,
): String {
    val text = StringBuilder()
    text.appendLine("vallerel diagnostics")
    // Formatted with Locale.US and a numeric zone offset, so the stamp reads the same whatever the
    // device language.
    text.appendLine("time: ${SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z", Locale.US).format(Date())}")
    text.appendLine("device: $device")
    // Without a view model, the app, account, tunnel and region lines are left out and the rest
    // still prints.
    if (viewModel != null) {
        val profile = viewModel.container.sessionStore.profile()
        text.appendLine("app: ${profile.appVersion}, device id ${profile.deviceId}")
        // A null email prints as signed out.
        text.appendLine("account: ${viewModel.accountEmail.value ?: "signed out"}")
        // The tunnel state is localized with Localizer.EN, so this line stays English whatever the
        // UI language.
        text.appendLine("tunnel: ${viewModel.tunnelState.value.localize(Localizer.EN)}")
        // A null preferred region is reported as auto.
        text.appendLine("region: ${viewModel.container.clientSettings.preferredRegion() ?: "auto"}")
    }
    // These values print as given, so a null argument shows up as the text null.
    text.appendLine("vpn service: $service")
    text.appendLine("network: $network")
    text.appendLine("leak check: $leakCheck")
    text.appendLine()
    text.appendLine("recent log:")
    // The log text ends the report, and a null log leaves nothing after the heading.
    text.append(logText.orEmpty())
    return text.toString()
}

/** How many log lines the report carries. */
private const val REPORT_LOG_LINES = 200
