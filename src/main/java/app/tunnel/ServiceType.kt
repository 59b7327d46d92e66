package app.tunnel

/** The VPN service's own state, as GBVpnService publishes it. */
enum class ServiceType {
    /**
     * VpnManager.state passes these values on from GBVpnService unchanged.
     */
    Disconnected,
    Connecting,
    Connected,
    Disconnecting,
    Failed,
}
