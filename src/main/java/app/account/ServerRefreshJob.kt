/*
 * Refreshes the session through the auth controller and completes result with true only if the
 * refresh succeeds and gen is still current.
 */
package app.account

import androidx.lifecycle.viewModelScope
import app.log.LogLevel
import app.log.LogSource
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch

// Refreshes the session and completes [result] with whether [gen] is still the current request.
internal suspend fun AccountViewModel.serverRefreshJob(
    result: CompletableDeferred<Boolean>,
    gen: Int,
) {
    try {
        container.authController.refreshCoalesced()
        result.complete(isCurrentRequest(gen))
    } catch (e: Throwable) {
        container.tunnelLog.log(
            LogSource.APP,
            LogLevel.WARN,
            "session refresh failed",
        )
        // Any failure, including cancellation, triggers a reset in a separate coroutine and
        // completes false.
        viewModelScope.launch {
            reset()
        }
        result.complete(false)
    }
}
