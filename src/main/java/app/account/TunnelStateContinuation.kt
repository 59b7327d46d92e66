package app.account

import app.tunnel.ConnectedState

// Switches on the current tunnel state to pick stopAndAwait / disconnect / launchConnect.
internal suspend fun AccountViewModel.tunnelStateContinuation() {
    val tunnel = container.facade
    when {
        // Checked first, so a transitional state is stopped rather than disconnected or connected.
        tunnel.state.value.isTransitional -> tunnel.stopAndAwait()
        tunnel.state.value is ConnectedState -> tunnel.disconnect()
        else -> tunnel.launchConnect(false)
    }
}
