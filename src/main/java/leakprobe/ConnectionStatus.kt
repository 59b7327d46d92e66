package leakprobe

/** The leak probe's last verdict on the tunnel's egress IP. */
sealed class ConnectionStatus

/** Not checked yet. */
data object PendingStatus : ConnectionStatus()

/** A check is running. */
data object VerifyingStatus : ConnectionStatus()

/** The IP service could not be reached. */
data class FailedStatus(val message: String) : ConnectionStatus()

/** The egress IP is the one from before the tunnel: traffic leaks. */
data class LeakStatus(val ip: String) : ConnectionStatus()

/** The egress IP changed with the tunnel. */
data class ProtectedStatus(val ip: String, val country: String?) : ConnectionStatus()
