package app.account

/** The main screen's pages besides the dashboard, as the drawer opens them. */
enum class FilterTab {
    /**
     * Entries keep declaration order, which values() and ordinal follow.
     */
    SERVERS,
    DIAGNOSTICS,
    LOGS,
    SETTINGS,
}
