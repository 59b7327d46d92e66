package app.connectivity

/** One probe of a server: how long the connect took, when, and whether it succeeded. */
data class PingResult(val latencyMs: Long, val checkedAt: Long, val reachable: Boolean)
