package handlers

import android.app.NotificationManager
import android.content.Context
import app.tunnel.ServiceType
import com.vallerel.client.core.tunnel.GBVpnService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/** Keeps the service's notification in step with its state while it is in the foreground. */
class ServiceStateSink(
    private val scope: CoroutineScope,
    private val service: GBVpnService,
) : FlowCollector<ServiceType> {
    override suspend fun emit(value: ServiceType) {
        // Disconnected and Failed mean the service leaves the foreground and its notification
        // goes with it.
        if (value == ServiceType.Disconnected || value == ServiceType.Failed) return
        // Every other state rebuilds the notification from the service's current state.
        val manager = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Posting again under the same fixed id replaces the shown notification rather than adding
        // a second one.
        manager.notify(47806, service.buildNotification())
    }
}
