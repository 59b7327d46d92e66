package app.settings

/** The tunnel protocol asked of the API; AUTO lets the server choose. */
enum class ProtocolType(val key: String) {
    /**
     * The only value, so every request asks for auto.
     */
    AUTO("auto"),
}
