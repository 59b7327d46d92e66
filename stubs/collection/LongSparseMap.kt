// Stand-in: androidx.collection's MutableLongObjectMap (keys, metadata, values), as TypedHolder uses it (compile-level).
package collection

class LongSparseMap(initialCapacity: Int) {
    constructor() : this(6)

    val keys = LongArray(initialCapacity)
    val metadata = LongArray(initialCapacity)
    val values = arrayOfNulls<Any?>(initialCapacity)

    /**
     * Throws, unlike MutableLongObjectMap, which stores the entry.
     */
    fun put(key: Long, value: Any?): Unit = throw UnsupportedOperationException("compile-level stand-in")

    fun remove(key: Long): Any? = throw UnsupportedOperationException("compile-level stand-in")
}
