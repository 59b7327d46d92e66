/*
 * Turns a choice between two log actions into a no-argument callback. Invoking it launches the
 * chosen coroutine in the given scope and returns at once, so the work runs in that scope and is
 * cancelled with it.
 */
package app.diagnostics

import android.content.Context

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import app.account.AccountViewModel
import app.state.StateHolder
import app.text.Localizer
import androidx.compose.runtime.MutableState

/**
 * 在 [scope] 中启动协程：[kind] 为 0 时启动 [CopyLogsCoroutine]，其余启动 [ShareLogsAction]。
 */
class CoroutineLauncher(
    private val scope: CoroutineScope,
    private val store: AccountViewModel,
    private val context: Context,
    private val stateFlow: StateHolder,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        // Only 0 selects copying; every other kind, negative values included, shares.
        when (kind) {
            0 -> {
                // 复制日志
                scope.launch(block = CopyLogsCoroutine(store, context, stateFlow))
            }

            else -> {
                scope.launch(block = ShareLogsAction(store, context, stateFlow as MutableState<Localizer>))
            }
        }
    }
}
