// Stand-in: Compose UI FontWeight and FontFamily, as plain values.
package androidx.compose.ui.text.font

/**
 * Takes any weight, unlike Compose, whose FontWeight requires 1 to 1000.
 */
open class FontWeight(val weight: Int) {
    override fun equals(other: Any?) = other is FontWeight && other.weight == weight
    override fun hashCode() = weight
    override fun toString() = "FontWeight($weight)"

    companion object {
        val Light = FontWeight(300)
        val Normal = FontWeight(400)
        val Medium = FontWeight(500)
        val SemiBold = FontWeight(600)
        val Bold = FontWeight(700)
    }
}

class FontFamily private constructor(val name: String) {
    override fun toString() = name

    companion object {
        val Default = FontFamily("Default")
        val Monospace = FontFamily("Monospace")
    }
}
