package app.connectivity

/** What the device's network looks like; Idle until the first callback. */
sealed class DeviceInfo {
    /**
     * The initial state. While it holds, isOnline queries the active network directly.
     */
    data object Idle : DeviceInfo()
}

/** No usable network. */
data object OfflineState : DeviceInfo()
