package app.tunnel

/** The config could not be fetched or kept. */
data class InvalidConfig(val detail: String) : TunnelError("config: $detail") {
    /**
     * The base message gets a "config: " prefix, while toString shows the bare detail.
     */
    override fun toString(): String = "InvalidConfig(detail=$detail)"
}
