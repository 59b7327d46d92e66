/*
 * Builds the main dashboard as a scrollable column from server choices and state holders passed in
 * at construction. Invoking the instance inside a composition reads each State's value, so a
 * change to any of them recomposes the screen. Top to bottom it shows an optional refresh banner,
 * a caption chosen from the tunnel state, the connection toggle, server summaries, the connect
 * button, a traffic chart while connected, a status sheet and the subscription panel. User actions
 * are sent to the view model or to the navigation callback.
 */
package app.diagnostics

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.account.AccountViewModel
import app.connectivity.PingResult
import app.text.Localizer
import app.traffic.TrafficState
import app.tunnel.ConnectedState
import app.tunnel.Connecting
import app.tunnel.Disconnecting
import app.tunnel.FailedState
import app.tunnel.ReconnectingState
import app.tunnel.Starting
import app.tunnel.Stopped
import app.tunnel.TrafficStats
import app.tunnel.TunnelState
import app.ui.components.Caption
import app.ui.components.SnapshotChart
import com.vallerel.client.core.api.ServerSummary
import com.vallerel.client.core.api.SubscriptionStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DashboardScreen(
    private val selectedServer: ServerSummary?,
    private val fallbackServer: ServerSummary?,
    private val pickedServer: ServerSummary?,
    private val onNavigate: (String) -> Unit,
    private val viewModel: AccountViewModel,
    private val scope: CoroutineScope,
    private val isRefreshing: State<Boolean>,
    private val refreshMessage: State<String?>,
    private val strings: State<Localizer>,
    private val connectionState: State<TunnelState>,
    private val pings: State<Map<String, PingResult>>,
    private val trafficStats: State<TrafficStats>,
    private val lastConnectedMillis: State<Long?>,
    private val trafficState: State<TrafficState>,
    private val subscription: State<SubscriptionStatus?>,
) {
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // Scaffold padding is applied before scrolling, so the scroll area sits inside it; each
        // child is 18dp from the next, and the inner padding is 20dp horizontally and 24dp
        // vertically.
        Column(
            modifier = Modifier
                .padding(padding)
                .verticalScroll(rememberScrollState())
                .fillMaxSize()
                .widthIn(max = 460.dp)
                .padding(20.dp, 24.dp),
            verticalArrangement = Arrangement.spacedBy(18.dp)
        ) {
            // The banner stays up while a refresh runs or while a message is pending; a message
            // takes the place of the default localized text, and the refreshing flag is passed
            // alongside it.
            if (isRefreshing.value || refreshMessage.value != null) {
                RefreshBanner(
                    refreshMessage.value ?: strings.value.value("refreshing dashboard…", "正在刷新主页…"),
                    isRefreshing.value,
                )
            }
            val c = strings.value
            // Connected and failed each get their own line; the five transitional states, Stopped
            // among them, share one line, and any other tunnel state falls through to the idle
            // prompt.
            Caption(
                text = when (val it = connectionState.value) {
                    is ConnectedState -> c.value("you're on the blue pebble", "你已经进入蓝色卵石")
                    is FailedState -> c.value("let's try that again", "我们再试一次")
                    is ReconnectingState, is Stopped,
                    is Connecting, is Starting, is Disconnecting -> c.value("gimme a sec", "稍等一下")
                    else -> c.value("ready when you are", "准备好了就点我")
                })
            Box(modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
                showConnectionState(
                    state = connectionState.value,
                    localizer = strings.value,
                    onToggle = { viewModel.toggleConnection() },
                )
            }
            showServerSummaries(
                connectionState.value,
                selectedEndpoint = selectedServer,
                fallbackServer = fallbackServer,
                pickedServer = pickedServer,
                pings = pings.value,
                trafficStats = trafficStats.value,
                localizer = strings.value,
                lastConnectedMillis = lastConnectedMillis.value,
                null,
            )
            // Label precedence: an explicit selection shows its bare name; otherwise the picked
            // server, then the fallback server, is shown with an auto prefix; otherwise a generic
            // auto text appears. For example, no selection and a picked server named Tokyo gives
            // "auto · Tokyo" in English.
            val connectionLabel = when { selectedServer != null -> selectedServer.name; pickedServer != null -> strings.value.value("auto", "自动") + " · " + pickedServer.name; fallbackServer != null -> strings.value.value("auto", "自动") + " · " + fallbackServer.name; else -> strings.value.value("auto · pick the fastest", "自动 · 选择最快线路") }
            showConnectionButton(
                trafficState = trafficState.value,
                isConnected = connectionState.value is ConnectedState,
                localizer = strings.value,
                null,
            )
            // The traffic chart is shown only in the connected state.
            if (connectionState.value is ConnectedState) {
                SnapshotChart(trafficStats.value)
            }
            showStatusSheet(
                serverName = connectionLabel,
                localizer = strings.value,
                onClick = { onNavigate("servers") },
            )
            // Refresh is called directly, while verification runs in a coroutine launched from the
            // passed scope; the portal loading and error flows are collected as Compose state.
            showVerificationStatus(
                subscriptionStatus = subscription.value,
                localizer = strings.value,
                onRefresh = { viewModel.refreshSubscription() },
                onVerify = { scope.launch { viewModel.verifySubscription() } },
                portalLoading = viewModel.portalLoading.collectAsState().value,
                portalError = viewModel.portalError.collectAsState().value,
            )
        }
    }
}
