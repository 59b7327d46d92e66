package app.text

/**
 * Group 1 keeps "bearer" and its spacing; only the token becomes ***.
 */
private val bearerToken = Regex("(?i)(bearer\\s+)\\S+")
private val longHex = Regex("\\b[0-9a-fA-F]{32,}\\b")
private val lineBreaks = Regex("[\\r\\n]+")

/** Keeps secrets out of logs: bearer tokens and long hex secrets are masked, and a message stays on one line. */
fun sanitizeMessage(message: String): String =
    message.replace(bearerToken, "$1***").replace(longHex, "***").replace(lineBreaks, " ")
