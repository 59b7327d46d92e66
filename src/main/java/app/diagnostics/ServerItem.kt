/*
 * Shows one server from the list, looking up its ping by host and port.
 */
package app.diagnostics

import androidx.compose.runtime.Composable
import app.account.AccountViewModel
import app.connectivity.PingResult
import com.vallerel.client.core.api.ServerSummary

/** One server row; the measured latency is shown only for a successful ping. */
@Composable
internal fun ServerItem(
    servers: List<ServerSummary>,
    index: Int,
    container: AccountViewModel,
    onClick: () -> Unit,
    pingResults: Map<String, PingResult>,
    selectedName: String?,
) {
    val s = servers[index]
    // With host h and port 443 the key is "h:443"; if there is no result, or the result is
    // unreachable, measuredMs is null.
    val latency = pingResults["${s.host}:${s.port}"]
    // A null region is left out of the description, so kind "UDP" on its own gives "udp".
    ServerRow(
        name = s.name,
        description = listOfNotNull(s.region, s.kind.lowercase()).joinToString(" · "),
        latency = s.latencyMode,
        measuredMs = latency?.takeIf { it.reachable }?.latencyMs,
        selected = selectedName == s.id,
        onClick = { container.setPreferredRegion(s.id); onClick() },
    )
}
