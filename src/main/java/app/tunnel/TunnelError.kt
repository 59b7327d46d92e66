package app.tunnel

/** Why the tunnel failed: the VpnException family. */
typealias TunnelError = VpnException
