package com.vallerel.client.core.tunnel

import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.service.quicksettings.Tile
import android.service.quicksettings.TileService
import com.vallerel.client.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.tunnel.ServiceType
import app.tunnel.VpnIntents

/**
 * Quick-Settings tile. Toggles the VPN:
 *  - State Connecting/Connected → stop service.
 *  - Any other state         → launch MainActivity.
 */
class GBQuickTile : TileService() {
    var scope: CoroutineScope? = null
    var listenJob: Job? = null

    override fun onStartListening() {
        super.onStartListening()
        // A new scope is made on each listen and cancelled in onStopListening, so the state
        // collection only runs while the tile is visible.
        val s = CoroutineScope(Dispatchers.Main + SupervisorJob())
        scope = s
        // Keep the tile in sync with the VPN state while it is listening.
        listenJob = s.launch { GBVpnService.state.collect { refreshTile() } }
        refreshTile()
    }

    override fun onStopListening() {
        super.onStopListening()
        listenJob?.cancel(); listenJob = null
        scope?.cancel(); scope = null
    }

    fun refreshTile() {
        // qsTile is null while the tile is not bound, and then there is nothing to update.
        val tile = qsTile ?: return
        val s = GBVpnService.state.value
        tile.state = when (s) {
            ServiceType.Connected -> Tile.STATE_ACTIVE
            // Connecting shows as active, so the tile takes the click that stops it.
            ServiceType.Connecting -> Tile.STATE_ACTIVE
            else -> Tile.STATE_INACTIVE
        }
        tile.label = getString(R.string.tile_label)
        tile.subtitle = when (s) {
            ServiceType.Connected -> getString(R.string.tile_connected)
            ServiceType.Disconnecting -> getString(R.string.tile_disconnecting)
            ServiceType.Connecting -> getString(R.string.tile_connecting)
            else -> getString(R.string.tile_disconnected)
        }
        tile.updateTile()
    }

    @Suppress("DEPRECATION")
    override fun onClick() {
        super.onClick()
        // Only Connecting and Connected stop the service. Disconnecting falls through and opens
        // MainActivity.
        when (GBVpnService.state.value) {
            ServiceType.Connecting,
            ServiceType.Connected -> startService(VpnIntents.stopIntent(this))
            else -> {
                // Route the user to MainActivity.
                val launch = Intent().apply {
                    setClassName(packageName, "com.vallerel.client.app.MainActivity")
                    // NEW_TASK is needed because the start comes from a service context.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }
                // From Android 14 the PendingIntent overload is used. The Intent overload is
                // deprecated, hence the suppression.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    startActivityAndCollapse(PendingIntent.getActivity(
                        this, 0, launch,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                    ))
                } else {
                    startActivityAndCollapse(launch)
                }
            }
        }
        refreshTile()
    }
}
