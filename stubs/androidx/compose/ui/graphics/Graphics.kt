// Stand-in: Compose UI graphics (Color, Shape, Path) as plain values; nothing is drawn.
package androidx.compose.ui.graphics

/** An ARGB colour. */
@JvmInline
value class Color(val value: ULong) {
    val alpha: Float get() = ((value.toLong() ushr 24) and 0xff) / 255f

    fun copy(alpha: Float): Color =
        Color(((value.toLong() and 0xffffff) or ((alpha * 255 + 0.5f).toLong().coerceIn(0, 255) shl 24)).toULong())

    override fun toString() = "#%08X".format(value.toLong())

    companion object {
        val White = Color(0xFFFFFFFF)
        val Black = Color(0xFF000000)
        val Transparent = Color(0x00000000)
        // Equals Transparent here, unlike Compose, where Unspecified is a value of its own.
        val Unspecified = Color(0x00000000)
    }
}

fun Color(color: Long): Color = Color((color and 0xffffffffL).toULong())

fun Color(color: Int): Color = Color(color.toLong())

interface Shape

val RectangleShape: Shape = object : Shape {
    override fun toString() = "RectangleShape"
}

/** Records nothing: paths are built by drawing code that never runs against a real canvas. */
class Path {
    fun moveTo(x: Float, y: Float) {}
    fun lineTo(x: Float, y: Float) {}
    fun addPath(path: Path) {}
    fun close() {}
}
