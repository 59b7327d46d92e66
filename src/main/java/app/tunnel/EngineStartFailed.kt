package app.tunnel

/** The VPN service did not come up. */
data class EngineStartFailed(val detail: String) : TunnelError(detail) {
    /**
     * Fixed format; the base message is the bare detail.
     */
    override fun toString(): String = "EngineStartFailed(detail=$detail)"
}
