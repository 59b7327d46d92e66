/*
 * Builds the explicit intents that start and stop GBVpnService. It also holds the engine's
 * interface listener.
 */
package app.tunnel

import android.content.Context
import android.content.Intent
import com.vallerel.client.core.tunnel.GBVpnService
import io.nekohasekai.libbox.InterfaceUpdateListener

object VpnIntents {
    /** The engine's default-interface listener, while it monitors. */
    @Volatile
    var listener: InterfaceUpdateListener? = null

    fun startIntent(
        context: Context,
        configPath: String,
        preferredServer: String?,
        detailedLogs: Boolean,
        clashApiSecret: String,
    ): Intent = Intent(context, GBVpnService::class.java).apply {
        action = "com.vallerel.client.action.START"
        putExtra("extra.config_path", configPath)
        // When there is no preferred server, the extra is left out entirely, so the service sees
        // it as absent rather than null.
        preferredServer?.let { putExtra("extra.preferred_server", it) }
        putExtra("extra.detailed_logs", detailedLogs)
        putExtra("extra.clash_api_secret", clashApiSecret)
    }

    /**
     * Carries only the stop action and no extras.
     */
    fun stopIntent(context: Context): Intent = Intent(context, GBVpnService::class.java).apply {
        action = "com.vallerel.client.action.STOP"
    }
}
