// Stand-in: kotlinx-serialization's JVM CharsetReader over an input stream, as TypedHolder names it.
package json

import java.io.InputStream
import java.io.InputStreamReader
import java.nio.charset.Charset

class CharStreamReader(stream: InputStream, charset: Charset) {
    private val reader = InputStreamReader(stream, charset)

    fun read(buffer: CharArray, offset: Int, length: Int): Int = reader.read(buffer, offset, length)
}
