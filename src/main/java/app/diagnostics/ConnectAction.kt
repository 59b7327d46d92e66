/*
 * Builds a click handler that reads and trims the code at click time, so each click submits the
 * text entered at that moment, then launches redeemInviteCode in the given scope.
 */
package app.diagnostics

import androidx.compose.runtime.MutableState
import app.account.AccountViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Trims the entered code and submits it in the background. */
internal fun connectAction(
    scope: CoroutineScope,
    code: MutableState<String>,
    container: AccountViewModel,
    source: String,
    busy: MutableState<*>,
    error: MutableState<*>,
    result: MutableState<*>,
    done: MutableState<*>,
): () -> Unit = {
    val trimmed = code.value.trim()
    scope.launch {
        // The trimmed text was captured before launching, so edits made while this coroutine runs
        // do not change what is submitted; the four state holders are passed on unchanged.
        redeemInviteCode(container, trimmed, source, busy, error, result, done)
    }
}
