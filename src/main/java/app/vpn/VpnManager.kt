package app.vpn

import android.content.Context
import android.content.Intent
import android.net.VpnService
import app.tunnel.ServiceType
import app.tunnel.VpnIntents
import com.vallerel.client.core.tunnel.GBVpnService
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext

/** Starts the VPN service and asks the user for VPN consent through the shown activity. */
class VpnManager(val context: Context) {
    val state: StateFlow<ServiceType> get() = GBVpnService.state
    val lastError: StateFlow<String?> get() = GBVpnService.error

    /** Set by the activity while it is shown: launches the consent screen, whose result completes [pendingResult]. */
    @Volatile
    var consentLauncher: ((Intent) -> Unit)? = null

    @Volatile
    var pendingResult: CompletableDeferred<Boolean>? = null

    /** True when VPN consent is given; false when it is refused or no activity can ask for it. */
    suspend fun ensurePermission(): Boolean {
        // prepare returns null while consent is already held, so no screen is shown.
        val consent = VpnService.prepare(context) ?: return true
        val launch = consentLauncher ?: return false
        val result = CompletableDeferred<Boolean>()
        // Set before launching, so the activity's result callback finds it.
        pendingResult = result
        // The launcher drives the activity, so it runs on the main thread.
        withContext(Dispatchers.Main) { launch(consent) }
        return result.await()
    }

    fun startTunnel(configPath: String, preferredServer: String?, clashApiSecret: String, detailedLogs: Boolean) {
        // A foreground service start obliges the service to call startForeground promptly.
        context.startForegroundService(
            VpnIntents.startIntent(context, configPath, preferredServer, detailedLogs, clashApiSecret),
        )
    }
}
