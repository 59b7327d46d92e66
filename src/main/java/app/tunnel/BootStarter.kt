/*
 * Starts the VPN service from a stored config, but only when VPN consent is already in place. If
 * consent is missing, it logs a warning and returns without starting anything.
 */
package app.tunnel

import android.content.Context
import android.net.VpnService
import app.account.ServiceContainer
import app.log.LogLevel
import app.log.LogSource
import java.io.File

class BootStarter(
    private val context: Context,
    private val settings: ServiceContainer,
    private val configFile: File,
) {
    suspend fun run() {
        // VpnService.prepare returns a non-null consent Intent when the user has not yet
        // authorised this app, and a background start cannot show that prompt.
        if (VpnService.prepare(context) != null) {
            settings.tunnelLog.log(
                LogSource.SYSTEM,
                LogLevel.WARN,
                "boot: vpn permission missing — open the app to re-grant",
            )
            return
        }
        val intent = VpnIntents.startIntent(
            context = context,
            configPath = configFile.absolutePath,
            preferredServer = settings.clientSettings.preferredServer(),
            detailedLogs = settings.clientSettings.detailedLogs.value,
            clashApiSecret = settings.getOrCreateSecret(),
        )
        // Requires the service to promote itself to foreground soon after starting.
        context.startForegroundService(intent)
    }
}
