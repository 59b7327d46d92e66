/*
 * Fetches proxies repeatedly, pausing three seconds after each fetch.
 */
package app.tunnel

import com.vallerel.client.core.tunnel.ProxyListFetcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class StatusPoller(private val owner: ProxyListFetcher) {
    suspend fun poll(scope: CoroutineScope) {
        // The scope is checked before each fetch, and delay also ends the loop when the scope is
        // cancelled.
        while (scope.isActive) {
            owner.fetchProxies()
            delay(3_000L)
        }
    }
}
