/*
 * Writes Ktor client log lines through LogFormatter to Logcat with tag "api" at debug level.
 */
package app.api.client

import android.util.Log
import app.logging.LogFormatter

class LogcatLogger : io.ktor.client.plugins.logging.Logger {
    override fun log(message: String) {
        Log.d("api", LogFormatter.format(message))
    }
}
