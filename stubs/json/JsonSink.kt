// Stand-in: kotlinx-serialization's InternalJsonWriter, as TypedHolder implements it.
package json

interface JsonSink {
    fun writeEscapedString(value: String)

    fun writeRaw(value: String)

    fun writeLong(value: Long)

    fun writeChar(value: Char)
}
