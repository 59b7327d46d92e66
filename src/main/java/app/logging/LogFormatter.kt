package app.logging

import app.text.sanitizeMessage

/** Formats a line for logcat the way the app's own log lines are: secrets masked, one line. */
object LogFormatter {
    /**
     * Only sanitizes; no prefix, level or time is added.
     */
    fun format(message: String): String = sanitizeMessage(message)
}
