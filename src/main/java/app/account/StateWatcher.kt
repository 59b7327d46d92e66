/*
 * Refetches subscription status whenever the connected server's label changes, but only while
 * polling is enabled.
 */
package app.account

import app.tunnel.ConnectedState
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

internal suspend fun stateWatcher(owner: AccountViewModel) {
    // Non-connected states map to null, so disconnecting also counts as a change, and the first
    // value always triggers a check.
    owner.tunnelState
        .map { (it as? ConnectedState)?.metadata?.serverLabel }
        .distinctUntilChanged()
        .collect {
            if (owner.pollingEnabled) owner.fetchSubscriptionStatus(retried = false, generation = owner.requestGeneration)
        }
}
