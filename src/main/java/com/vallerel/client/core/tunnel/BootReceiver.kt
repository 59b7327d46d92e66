/*
 * On boot or package replacement, starts the tunnel through BootStarter on an IO coroutine when
 * the container's cached config file exists and is non-empty, logging either outcome.
 */
package com.vallerel.client.core.tunnel

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.vallerel.client.app.ValleRelApp
import app.tunnel.BootStarter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.log.LogSource

/**
 * Receives BOOT_COMPLETED and MY_PACKAGE_REPLACED. Starts the tunnel if
 * a non-empty cached tunnel-config exists.
 */
class BootReceiver : BroadcastReceiver() {
    companion object {}

    override fun onReceive(context: Context, intent: Intent?) {
        val action = intent?.action ?: return
        if (action != "android.intent.action.BOOT_COMPLETED" &&
            action != "android.intent.action.MY_PACKAGE_REPLACED"
        ) return
        val app = context.applicationContext as? ValleRelApp ?: return
        // If building the container throws, the receiver returns without logging, because the log
        // store comes from the container.
        val container = runCatching { app.container() }.getOrNull() ?: return
        val file = container.configStore.configFile()
        val logStore = container.tunnelLog
        // A zero-length file counts as no config, so an empty cache never triggers a start.
        if (file.exists() && file.length() != 0L) {
            logStore.log(LogSource.SYSTEM, "boot: starting tunnel")
            // A new scope is made for each broadcast, and onReceive returns without waiting for
            // the run.
            CoroutineScope(Dispatchers.IO + SupervisorJob()).launch {
                BootStarter(context, container, file).run()
            }
            return
        }
        logStore.log(LogSource.SYSTEM, "boot: no cached config \u2014 skipping auto-connect")
    }
}
