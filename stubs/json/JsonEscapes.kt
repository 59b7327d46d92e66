// Stand-in: kotlinx-serialization's ESCAPE_STRINGS table (control characters, quote and backslash), as TypedHolder names it.
package json

object JsonEscapes {
    @JvmField
    val REPLACEMENTS: Array<String?> = arrayOfNulls<String>(93).also { table ->
        for (c in 0..0x1f) table[c] = "\\u" + c.toString(16).padStart(4, '0')
        table['"'.code] = "\\\""
        table['\\'.code] = "\\\\"
        table['\t'.code] = "\\t"
        table['\b'.code] = "\\b"
        table['\n'.code] = "\\n"
        table['\r'.code] = "\\r"
        table[0x0c] = "\\f"
    }
}
