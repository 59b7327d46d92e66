package app.settings

/** Stored by key; SYSTEM follows the device. */
enum class ThemeMode(val key: String) {
    /**
     * Changing a key string stops saved values from matching it.
     */
    SYSTEM("system"),
    LIGHT("light"),
    DARK("dark"),
}
