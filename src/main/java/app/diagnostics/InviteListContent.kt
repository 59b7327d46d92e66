package app.diagnostics

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import app.account.AccountViewModel
import app.connectivity.PingResult
import app.text.Localizer
import com.vallerel.client.core.api.ServerSummary

/** List content: one leading entry followed by a row for each server in [serversState]. */
class InviteListContent(
    private val viewModel: AccountViewModel,
    private val onClose: () -> Unit,
    private val recommendedState: State<String?>,
    private val stringsState: State<Localizer>,
    private val serversState: State<List<ServerSummary>>,
    private val selectedServerState: State<String>,
    private val pingState: State<Map<String, PingResult>>,
) : (LazyListScope) -> Unit {
    /**
     * The leading item is always added, even when serversState is empty.
     */
    override fun invoke(lazyListScope: LazyListScope) {
        lazyListScope.item {
            ServerAutoItem(
                recommendedState.value,
                viewModel,
                onClose,
                stringsState.value,
                serversState.value,
                selectedServerState.value
            )
        }
        // The list is read once, so the key lambda and the rows index the same snapshot.
        val existing = serversState.value
        // Server ids are used as keys, so rows keep their identity when the list is reordered.
        // An id that appears twice would make keys repeat, which LazyList does not allow.
        lazyListScope.items(existing.size, key = { idx -> existing[idx].id }) { idx ->
            ServerItem(
                existing,
                idx,
                viewModel,
                onClose,
                pingState.value,
                selectedServerState.value
            )
        }
    }
}
