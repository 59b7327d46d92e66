// Stand-in: kotlinx-serialization's JVM reader charset (UTF-8), as TypedHolder names it.
package encoding

import java.nio.charset.Charset

object Encodings {
    val DEFAULT: Charset = Charsets.UTF_8
}
