/*
 * Holds the device's network state in two flows. The first is a state flow of DeviceInfo that
 * starts at Idle. The second is a shared flow of raw capability events. The connectivity manager
 * is fetched lazily from appContext, so appContext must be set before connectivityManager is first
 * read, including by an isOnline call made while Idle. labelOf names the transport of a capability
 * set. isOnline reads the state and only falls back to the platform while Idle.
 */
package app.connectivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The network state the registered [callback] reports. A null capability event means the network
 * was lost.
 */
class ConnectivityHolder(private val kind: Int) {
    lateinit var appContext: Context

    /**
     * Resolved on first access, and reading it before appContext is set throws
     * UninitializedPropertyAccessException.
     */
    val connectivityManager: Lazy<ConnectivityManager> =
        lazy { appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager }

    var callback: ConnectivityManager.NetworkCallback? = null

    /**
     * Writers set this directly, while status is the read-only view for collectors and for
     * isOnline.
     */
    val mutableState = MutableStateFlow<DeviceInfo>(DeviceInfo.Idle)
    val status: StateFlow<DeviceInfo> = mutableState.asStateFlow()

    /**
     * With collectors present, up to eight events can queue for a slow collector before emit has
     * to wait.
     */
    val capabilityEvents = MutableSharedFlow<NetworkCapabilities?>(extraBufferCapacity = 8)
    val events: SharedFlow<NetworkCapabilities?> = capabilityEvents.asSharedFlow()

    /**
     * The checks run in order, so a network reporting Wi-Fi and cellular together is labelled
     * wifi, and a null set gives unknown.
     */
    fun labelOf(caps: NetworkCapabilities?): String = when {
        caps == null -> "unknown"
        caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
        caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "cellular"
        caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ethernet"
        else -> "other"
    }

    /** Before the first callback arrives, the active network's capabilities decide. */
    fun isOnline(): Boolean = when (status.value) {
        is Online -> true
        OfflineState -> false
        // While Idle, a null capability set or one without the internet capability gives false.
        DeviceInfo.Idle -> connectivityManager.value.let { cm ->
            cm.getNetworkCapabilities(cm.activeNetwork)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
        }
    }
}
