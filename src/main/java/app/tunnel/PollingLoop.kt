/*
 * Calls fetchConnections once straight away, then once a second, until the coroutine is cancelled
 * at the delay.
 */
package app.tunnel

import com.vallerel.client.core.tunnel.TrafficMonitor
import kotlinx.coroutines.delay

class PollingLoop(private val owner: TrafficMonitor) {
    suspend fun run() {
        owner.fetchConnections()
        while (true) {
            delay(1_000L)
            owner.fetchConnections()
        }
    }
}
