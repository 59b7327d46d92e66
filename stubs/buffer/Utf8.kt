// Stand-in: kotlinx-serialization's JVM JSON writer steps (a code point, a string range), as TypedHolder names them (compile-level).
package buffer

/**
 * Every call throws; nothing is written.
 */
object Utf8 {
    fun writeCodePoint(buffer: Utf8Buffer, codePoint: Int): Unit = throw UnsupportedOperationException("compile-level stand-in")

    fun writeRange(buffer: Utf8Buffer, string: String, start: Int, end: Int): Unit = throw UnsupportedOperationException("compile-level stand-in")
}
