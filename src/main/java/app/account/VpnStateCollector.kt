/*
 * Reacts to Boolean flows for AccountViewModel: kind 0 follows the tunnel's connected flag, and
 * any other kind follows a session flag.
 */
package app.account

import kotlinx.coroutines.flow.FlowCollector

class VpnStateCollector(
    val owner: AccountViewModel,
    val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> { // tunnel connected or not: start or stop monitoring, probe servers when disconnected
                if (value as Boolean) {
                    owner.container.trafficMonitor.start()
                    val container = owner.container
                    container.proxyListFetcher.start()
                    // Connecting cancels server probing, and the current time is then recorded
                    // through clientSettings.
                    container.probeManager.cancel()
                    val now = System.currentTimeMillis()
                    container.clientSettings.recordConnectedAt(now)
                } else {
                    owner.container.trafficMonitor.stop()
                    val container = owner.container
                    container.proxyListFetcher.stop()
                    // With no known servers, probing is skipped.
                    if (owner.servers.value.isNotEmpty()) {
                        // Probing receives only the host and port of each server.
                        container.probeManager.refresh(
                            owner.servers.value.map { Pair(it.host, it.port) },
                        )
                    }
                }
            }
            else -> { // session
                if (value as Boolean) {
                    // Only true triggers a refresh; false is ignored. The call passes false and
                    // the current requestGeneration.
                    owner.refreshSession(false, owner.requestGeneration)
                }
            }
        }
    }
}
