package app.settings

/** INCLUDE tunnels only the selected apps; EXCLUDE tunnels every app but them. */
enum class SplitTunnelMode {
    /**
     * Only matters while at least one app is selected.
     */
    INCLUDE,
    EXCLUDE,
}
