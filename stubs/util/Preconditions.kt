// Stand-in: androidx.collection's index check and scatter-map key lookup, as TypedHolder names them (compile-level).
package util

object Preconditions {
    fun throwIndexOutOfBounds(message: String): Nothing = throw IndexOutOfBoundsException(message)

    /**
     * Always throws here, whereas androidx.collection returns the index, or -1 when the key is
     * absent.
     */
    fun findKeyIndex(keys: LongArray, metadata: LongArray, key: Long): Int = throw UnsupportedOperationException("compile-level stand-in")
}
