package app.account

import app.log.LogSource
import app.log.LogStore
import app.tunnel.ConnectedState

/**
 * Runs once at launch; it never retries if conditions are unmet.
 */
internal suspend fun autoConnector(owner: AccountViewModel) {
    // Auto-connect on launch: only when enabled, logged in and the tunnel is
    // neither connected nor in transition.
    if (owner.autoConnectEnabled.value && owner.isLoggedIn.value) {
        if (owner.tunnelState.value !is ConnectedState &&
            !owner.tunnelState.value.isTransitional
        ) {
            val container = owner.container
            LogStore.info(
                container.tunnelLog,
                LogSource.APP,
                "auto-connect on launch",
            )
            // Starts the connection without an activity, since this path has no user interaction.
            container.facade.launchConnect(autoConnect = false)
        }
    }
}
