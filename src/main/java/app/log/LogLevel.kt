package app.log

/** How serious a log line is; [label] is written in the line. */
enum class LogLevel(val label: String) {
    /**
     * Labels are kept apart from the names, so renaming a constant leaves the written lines
     * unchanged.
     */
    INFO("INFO"),
    WARN("WARN"),
    ERROR("ERROR"),
}
