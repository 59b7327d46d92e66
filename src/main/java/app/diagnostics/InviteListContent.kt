package app.diagnostics

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.account.AccountViewModel

/** List content: one leading entry followed by a row for each app in [appsState]. */
class InviteListContent(
    private val viewModel: AccountViewModel,
    private val onClose: () -> Unit,
    private val statusState: MutableState<Any?>,
    private val loadingState: MutableState<Boolean>,
    private val appsState: MutableState<List<AppEntry>>,
    private val errorState: MutableState<String?>,
    private val codeState: MutableState<String>,
) : LazyListScope.() -> Unit {
    /**
     * The leading item is always added, even when appsState is empty.
     */
    override fun invoke(lazyListScope: LazyListScope) {
        lazyListScope.item {
            ServerAutoItem(
                viewModel,
                onClose,
                statusState,
                loadingState,
                appsState,
                errorState
            )
        }
        // The list is read once, so the key lambda and the rows index the same snapshot.
        val existing = appsState.value
        // Package names are used as keys, so rows keep their identity when the list is reordered.
        // A package name that appears twice would make keys repeat, which LazyList does not allow.
        lazyListScope.items(existing.size, key = { idx -> existing[idx].packageName }) { idx ->
            ServerItem(
                existing,
                viewModel,
                onClose,
                codeState,
                errorState,
                idx
            )
        }
    }
}
