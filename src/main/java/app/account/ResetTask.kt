package app.account

import app.tunnel.ConnectedState

internal suspend fun resetTask(owner: AccountViewModel) {
    // Bump the generation so any in-flight fetches treat their results as stale.
    owner.requestGeneration++
    // Cancel the pending refresh job.
    owner.refreshJob?.cancel()
    // Dropping the reference prevents a later reset from cancelling an already-finished job twice.
    owner.refreshJob = null
    // 1. Tear the tunnel down if it is connected or in transition.
    if (owner.tunnelState.value is ConnectedState || owner.tunnelState.value.isTransitional) {
        // The tunnel is stopped before the session is cleared so teardown still runs with
        // credentials present.
        owner.container.facade.disconnect()
    }
    // 2. Clear the persisted session.
    owner.container.authController.localLogout()
    // Persisted data is wiped too, so a relaunch does not restore the old account.
    owner.container.configStore.clear()
    // 3. Clear exposed state flows so the UI shows the signed-out state immediately.
    owner.subscriptionStatus.value = null
    owner.servers.value = emptyList()
    owner.recommendedRegion.value = null
    owner.referralStatus.value = null
    owner.referralError.value = null
    owner.redeemMessage.value = null
    owner.redeemError.value = null
    owner.requestedPage.value = null
    owner.dashboardRefreshMessage.value = null
    owner.dashboardRefreshing.value = false
    // Stops the state watcher from fetching for the signed-out account.
    owner.pollingEnabled = false
    // 4. Reset state held by the container's other components.
    owner.container.probeManager.clearProbes()
    owner.container.trafficMonitor.reset()
    owner.container.proxyListFetcher.reset()
    owner.container.diagnostics.reset()
}
