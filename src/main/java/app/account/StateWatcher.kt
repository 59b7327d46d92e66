package app.account

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * Refetches subscription status each time the connected server id changes, once polling has been
 * enabled.
 */
internal suspend fun stateWatcher(owner: AccountViewModel) {
    owner.accountPlan
        .map { it.connectedServerId }
        .distinctUntilChanged()
        .collect {
            if (owner.pollingEnabled) owner.fetchSubscriptionStatus(silent = false, generation = owner.requestGeneration)
        }
}
