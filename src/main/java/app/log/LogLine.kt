/*
 * A log entry whose id and timestamp default to a fresh random UUID and the creation time; format
 * renders it as one line, and create sanitizes the message first.
 */
package app.log

import app.text.sanitizeMessage
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

data class LogLine(
    val id: String = UUID.randomUUID().toString(),
    val timestamp: Long = System.currentTimeMillis(),
    val source: LogSource,
    val level: LogLevel,
    val message: String
) {
    fun format(): String {
        val time = formatter.get()!!.format(Date(timestamp))
        return "$time [${level.label}] [${source.label}] $message"
    }

    companion object {
        /**
         * SimpleDateFormat keeps mutable state and is not thread-safe, so each thread gets its own
         * instance.
         */
        private val formatter: ThreadLocal<SimpleDateFormat> = ThreadLocal.withInitial {
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        }

        /** Builds a line whose message has been passed through [sanitizeMessage]. */
        fun create(source: LogSource, level: LogLevel, message: String): LogLine =
            LogLine(source = source, level = level, message = sanitizeMessage(message))
    }
}
