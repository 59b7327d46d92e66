// Stand-in: kotlinx-serialization's JVM CharArray reader interface, as TypedHolder implements it.
package json

interface CharSource {
    fun readChars(buffer: CharArray, offset: Int, length: Int): Int
}
