package app.diagnostics

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.account.AccountViewModel
import app.connectivity.PingResult
import app.sync.ScreenContent
import app.text.Localizer
import app.traffic.TrafficState
import app.tunnel.ConnectedState
import app.tunnel.TrafficStats
import app.tunnel.TunnelState
import app.ui.components.ContentBox
import app.ui.components.PrimaryButton
import app.ui.theme.AppTheme
import com.vallerel.client.core.api.ServerSummary
import com.vallerel.client.core.api.SubscriptionStatus

/**
 * The dashboard built from the view model's and settings' flows, inside the scaffold's [padding]. The
 * server choices: the preferred server, the one auto resolved to while connected (the active
 * outbound), and the recommended one.
 */
@Composable
fun DashboardPage(viewModel: AccountViewModel, onNavigate: (String) -> Unit, padding: PaddingValues) {
    val container = viewModel.container
    val servers = viewModel.servers.collectAsState()
    val activeOutbound = viewModel.serverRegionFlow.collectAsState()
    val recommended = viewModel.recommendedRegion.collectAsState()
    val preferred = container.clientSettings.preferredRegionFlow.collectAsState()
    val stats = container.trafficMonitor.stats.collectAsState()
    // Sixty samples, oldest first, all starting at zero, so the graph fills in from the right. A
    // stats value equal to the last one does not restart the effect, so it adds no sample.
    val downloadRates = remember { mutableStateOf(LongArray(60)) }
    val uploadRates = remember { mutableStateOf(LongArray(60)) }
    // Each new sample drops the oldest rate and appends the newest.
    LaunchedEffect(stats.value) {
        // Size stays 60. For [a, b, …, z], a new rate n gives [b, …, z, n].
        downloadRates.value = downloadRates.value.copyOfRange(1, 60) + stats.value.rateDownlinkBps
        uploadRates.value = uploadRates.value.copyOfRange(1, 60) + stats.value.rateUplinkBps
    }
    // Created once. It recomputes when stats changes, and the rate holders are passed as state,
    // not as copies.
    val traffic = remember { derivedStateOf { TrafficState(stats.value, downloadRates, uploadRates) } }
    // Null when the id is null or not in the list, for example before the servers load.
    fun server(id: String?) = servers.value.firstOrNull { it.id == id }
    // An empty preferred id means auto and maps to null, so the selected server is null.
    DashboardScreen(
        selectedServer = server(preferred.value.ifEmpty { null }),
        fallbackServer = server(recommended.value),
        pickedServer = server(activeOutbound.value),
        onNavigate = onNavigate,
        viewModel = viewModel,
        scope = rememberCoroutineScope(),
        isRefreshing = viewModel.dashboardRefreshing.collectAsState(),
        refreshMessage = viewModel.dashboardRefreshMessage.collectAsState(),
        strings = viewModel.localizerFlow.collectAsState(),
        connectionState = viewModel.tunnelState.collectAsState(),
        pings = container.probeManager.state.collectAsState(),
        trafficStats = stats,
        lastConnectedMillis = container.clientSettings.lastConnectedAt.collectAsState(),
        trafficState = traffic,
        subscription = viewModel.subscriptionStatus.collectAsState(),
    )(padding)
    DashboardStartEffect(viewModel)
}

/** The status sheet the Java settings code names: the server row, which opens the server list. */
@Composable
fun showStatusSheet(viewModel: AccountViewModel, onNavigate: (String) -> Unit) {
    val strings = viewModel.localizerFlow.collectAsState()
    val servers = viewModel.servers.collectAsState()
    // Looked up during composition. When nothing matches (auto or an unknown id), the row shows
    // the localized "auto".
    val selected = servers.value.firstOrNull { it.id == viewModel.container.clientSettings.preferredRegion() }
    // Calls the three-argument overload; the route is always "servers".
    showStatusSheet(selected?.name ?: strings.value.localize("auto", "自动"), strings.value) { onNavigate("servers") }
}

/** The server the tunnel uses, as a row that opens the server list. */
@Composable
fun showStatusSheet(serverName: String, localizer: Localizer, onClick: () -> Unit) {
    // The whole card is the click target.
    ContentBox(Modifier.fillMaxWidth().clickable(onClick = onClick)) {
        Row(Modifier.padding(20.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(localizer.localize("server", "服务器"), color = AppTheme.colors.textMuted, fontSize = 11.sp)
                Text(serverName, color = AppTheme.colors.textPrimary, fontSize = 16.sp)
            }
            Text("›", color = AppTheme.colors.textMuted, fontSize = 20.sp)
        }
    }
}

/**
 * The subscription card: the card body of [SubscriptionDashboard] inside a card, its manage button disabled
 * while the billing portal link is fetched and the portal's error under it.
 */
@Composable
fun SubscriptionCard(
    status: SubscriptionStatus?,
    strings: Localizer,
    onRefresh: () -> Unit,
    onManage: () -> Unit,
    portalLoading: Boolean = false,
    portalError: String? = null,
) {
    ContentBox(Modifier.fillMaxWidth()) {
        Column {
            // portalLoading is set on the card object before it is invoked, so this draw already
            // reflects it.
            SubscriptionDashboard(strings, status, { onRefresh() }, { onManage() }).also { it.portalLoading = portalLoading }
                .invoke(currentComposer, 0)
            // The error line appears only while portalError is non-null; an empty string still
            // takes its padding.
            if (portalError != null) {
                Text(portalError, Modifier.padding(start = 20.dp, end = 20.dp, bottom = 20.dp), color = AppTheme.colors.danger, fontSize = 12.sp)
            }
        }
    }
}

/** The dashboard's subscription card: refresh and verify are the card's refresh and manage buttons. */
@Composable
fun showVerificationStatus(
    subscriptionStatus: SubscriptionStatus?,
    localizer: Localizer,
    onRefresh: () -> Unit,
    onVerify: () -> Unit,
    portalLoading: Boolean,
    portalError: String?,
) = SubscriptionCard(subscriptionStatus, localizer, onRefresh, onVerify, portalLoading, portalError)

/** The data used as a bar, filled to [fraction] (0 to 1). */
@Composable
fun ProxyProgressBar(fraction: Double) {
    // A 999 dp radius fully rounds both ends at this 6 dp height.
    val shape = RoundedCornerShape(999.dp)
    Box(Modifier.fillMaxWidth().height(6.dp).clip(shape).background(AppTheme.colors.divider)) {
        // The fraction must lie in 0 to 1, the range fillMaxWidth accepts. For example, 0.25 fills
        // a quarter.
        Box(Modifier.fillMaxWidth(fraction.toFloat()).height(6.dp).clip(shape).background(AppTheme.colors.accent))
    }
}

/** The refresh progress or its outcome, above the dashboard. */
@Composable
fun RefreshBanner(text: String, isRefreshing: Boolean) {
    // Muted while refreshing, secondary once the outcome is shown.
    val color = if (isRefreshing) AppTheme.colors.textMuted else AppTheme.colors.textSecondary
    Text(text, color = color, fontSize = 13.sp)
}

/** The connect toggle: it connects, disconnects when connected, and stops a connect in progress. */
@Composable
fun showConnectionState(state: TunnelState, localizer: Localizer, onToggle: () -> Unit) {
    // Connected is tested first, so it wins over isTransitional.
    val action = when {
        state is ConnectedState -> localizer.localize("disconnect", "断开连接")
        state.isTransitional -> localizer.localize("stop", "停止")
        else -> localizer.localize("connect", "连接")
    }
    // One onToggle serves all three labels; the caller decides the action from the state.
    PrimaryButton(action, onClick = onToggle)
}

/**
 * The status card ([StatusPanelContent]): the chosen server, else the auto-picked one, else the
 * fallback; pings by "host:port"; the traffic; and when the tunnel was last connected.
 */
@Composable
fun showServerSummaries(
    state: TunnelState,
    selectedEndpoint: ServerSummary?,
    fallbackServer: ServerSummary?,
    pickedServer: ServerSummary?,
    pings: Map<String, PingResult>,
    trafficStats: TrafficStats,
    localizer: Localizer,
    lastConnectedMillis: Long?,
    modifier: Modifier? = null,
) {
    // A null modifier means full width. A given modifier replaces that rather than adding to it.
    ContentBox(modifier ?: Modifier.fillMaxWidth()) {
        // The argument order differs from this function's: the picked server comes before the
        // fallback.
        StatusPanelContent(state, localizer, selectedEndpoint, pickedServer, fallbackServer, pings, trafficStats, lastConnectedMillis)
            .invoke(currentComposer as runtime.GroupComposer, 0)
    }
}

/** The traffic card while connected: rates of the last minute, the current rates and the session total. */
@Composable
fun showConnectionButton(trafficState: TrafficState, isConnected: Boolean, localizer: Localizer, modifier: Modifier? = null) {
    // Draws nothing at all while disconnected.
    if (!isConnected) return
    ContentBox(modifier ?: Modifier.fillMaxWidth()) {
        ScreenContent(trafficState.downloadRates, trafficState.uploadRates, trafficState.stats, 4).invoke(currentComposer, 0)
    }
}
