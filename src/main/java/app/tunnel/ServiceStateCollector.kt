/*
 * Sends every emission of GBVpnService.state to a ServiceStateSink bound to the scope and service.
 * It stays suspended while collecting.
 */
package app.tunnel

import com.vallerel.client.core.tunnel.GBVpnService
import handlers.ServiceStateSink
import kotlinx.coroutines.CoroutineScope

class ServiceStateCollector(
    private val scope: CoroutineScope,
    private val service: GBVpnService,
) {
    suspend fun run() {
        GBVpnService.state.collect(
            ServiceStateSink(scope, service)
        )
    }
}
