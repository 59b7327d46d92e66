package app.text

import java.util.Locale

/**
 * The app's two languages. SYSTEM follows the device language: Chinese for any "zh" locale,
 * English otherwise.
 */
enum class Localizer {
    EN,
    ZH,
    SYSTEM;

    fun localize(english: String, chinese: String): String = when (this) {
        EN -> english
        ZH -> chinese
        // Read on each call and not cached, so it follows the current device language.
        SYSTEM -> if (Locale.getDefault().language == "zh") chinese else english
    }

    /**
     * pick, select, value and localized return exactly what localize returns.
     */
    fun pick(english: String, chinese: String): String = localize(english, chinese)

    fun select(english: String, chinese: String): String = localize(english, chinese)

    fun value(english: String, chinese: String): String = localize(english, chinese)

    fun localized(english: String, chinese: String): String = localize(english, chinese)
}
