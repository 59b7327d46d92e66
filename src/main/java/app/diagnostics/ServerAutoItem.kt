/*
 * Shows the automatic choice in the server picker, with the resolved server as its description;
 * tapping it clears the preferred region before calling back.
 */
package app.diagnostics

import androidx.compose.runtime.Composable
import app.account.AccountViewModel
import app.api.client.LatencyMode
import app.text.Localizer
import com.vallerel.client.core.api.ServerSummary

/** The "auto" row of the server picker; shows which server auto currently resolves to. */
@Composable
internal fun ServerAutoItem(
    selectedName: String?,
    container: AccountViewModel,
    onSelect: () -> Unit,
    strings: Localizer,
    servers: List<ServerSummary>,
    query: String,
) {
    // This is null when nothing is selected or no server has that id; if the id matches a server
    // named Tokyo, it reads "→ Tokyo".
    val autoName = run {
        if (selectedName != null) servers.firstOrNull { it.id == selectedName }?.name else null
    }?.let { "→ $it" }
    // The row counts as selected whenever the query is empty, whatever selectedName holds.
    ServerRow(
        name = strings.localize(
            english = "auto · let tidewell pick",
            chinese = "自动 · 让 tidewell 选择",
        ),
        description = autoName,
        latency = LatencyMode.FAST,
        measuredMs = null,
        selected = query.isEmpty(),
        onClick = { container.setPreferredRegion(null); onSelect() },
    )
}
