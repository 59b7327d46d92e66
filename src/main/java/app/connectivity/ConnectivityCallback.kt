package app.connectivity

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

import app.connectivity.ConnectivityHolder

/**
 * [ConnectivityManager.NetworkCallback] that pushes network events into the owning [ConnectivityHolder].
 */
internal class ConnectivityCallback(private val sinks: ConnectivityHolder) : ConnectivityManager.NetworkCallback() {
    /**
     * Triggered when a network becomes reachable.
     *
     * @param network The [Network] object that became available.
     */
    override fun onAvailable(network: Network) {
        // Capabilities are looked up on every call, so the label and the emitted event reflect
        // this network as the manager reports it now.
        val activeConnectivity = sinks.connectivityManager.value
        val activeNetwork = activeConnectivity.getNetworkCapabilities(network)
        sinks.mutableState.value = Online(sinks.labelOf(activeNetwork))
        // tryEmit never suspends; if the event buffer is full the event is dropped, so a binder
        // callback thread is never blocked.
        sinks.capabilityEvents.tryEmit(activeNetwork)
    }

    /**
     * Triggered when network capabilities change.
     *
     * @param network The [Network] whose capabilities have changed.
     * @param caps The new [NetworkCapabilities] associated with the [Network].
     */
    override fun onCapabilitiesChanged(network: Network, caps: NetworkCapabilities) {
        sinks.mutableState.value = Online(sinks.labelOf(caps))
        sinks.capabilityEvents.tryEmit(caps)
    }

    /**
     * Triggered when a network becomes unreachable.
     *
     * @param network The [Network] that has been lost.
     */
    override fun onLost(network: Network) {
        // Lost always maps to the offline state, even if another network is still up; a later
        // onAvailable or onCapabilitiesChanged restores Online.
        sinks.mutableState.value = OfflineState
        // A null event tells collectors that no capabilities are known any more.
        sinks.capabilityEvents.tryEmit(null)
    }
}
