package app.log

/** Who wrote a log line; [label] is written in the line. */
enum class LogSource(val label: String) {
    /**
     * Labels are kept apart from the names, so renaming a constant leaves the written lines
     * unchanged.
     */
    APP("APP"),
    SYSTEM("SYSTEM"),
}
