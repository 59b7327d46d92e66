// Stand-in: kotlinx-serialization's JVM JSON byte writer buffer, as TypedHolder names it.
package buffer

interface Utf8Buffer
