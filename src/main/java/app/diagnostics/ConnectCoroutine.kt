package app.diagnostics

import core.MainViewModel
import core.connect
import core.connectOptions
import app.api.client.ApiException as DisplayableException
import app.text.Localizer
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import app.state.StateHolder
import app.state.getValue
import app.state.setValue

/**
 * Connects to the selected route while keeping the connecting, error and connected UI states up to date.
 */
class ConnectCoroutine(
    val model: MainViewModel,
    val routeKey: String,
    val routeLabel: String,
    val connectingState: StateHolder,
    val errorState: StateHolder,
    val connectedState: StateHolder,
    val settingsState: StateHolder,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The error is cleared before the attempt so a message from an earlier try does not stay
        // shown.
        connectingState.setValue(true)
        errorState.setValue(null)
        try {
            model.connect(routeKey, routeLabel, false, model.connectOptions)
            connectedState.setValue(true)
        } catch (failed: DisplayableException) {
            // Errors meant for display are described in the current language; any other throwable
            // shows its raw message, which may be null.
            errorState.setValue(failed.localize(settingsState.getValue() as Localizer))
        } catch (cancelled: CancellationException) {
            // A cancelled scope is no connection error: nothing is shown.
            throw cancelled
        } catch (unknown: Throwable) {
            errorState.setValue(unknown.message)
        } finally {
            // Runs on success and on failure, so the connecting indicator is always cleared.
            connectingState.setValue(false)
        }
    }
}
