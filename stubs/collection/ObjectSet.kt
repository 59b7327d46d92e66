// Stand-in: androidx.collection's ScatterSet as decompiled code walks it (elements plus one metadata byte per slot, below 0x80 = occupied, and a closing word).
package collection

class ObjectSet {
    var elements: Array<Any?> = arrayOfNulls(8)
    var metadata: LongArray = LongArray(2) { EMPTY_WORD }
    private var size = 0

    fun isNotEmpty(): Boolean = size > 0

    fun clear() {
        elements.fill(null)
        metadata.fill(EMPTY_WORD)
        size = 0
    }

    /**
     * Elements are kept in insertion order and found by linear search, and occupied slots get
     * metadata byte 0, unlike ScatterSet, which hashes.
     */
    fun add(element: Any?): Boolean {
        for (i in 0 until size) if (elements[i] == element) return false
        if (size == elements.size) {
            elements = elements.copyOf(size * 2)
            metadata = LongArray(size * 2 / 8 + 1) { EMPTY_WORD }
            for (i in 0 until size) markOccupied(i)
        }
        elements[size] = element
        markOccupied(size)
        size++
        return true
    }

    fun addAll(other: ObjectSet) {
        for (i in 0 until other.size) add(other.elements[i])
    }

    private fun markOccupied(index: Int) {
        val shift = (index % 8) * 8
        metadata[index / 8] = metadata[index / 8] and (0xffL shl shift).inv()
    }

    private companion object {
        const val EMPTY_WORD = -0x7f7f7f7f7f7f7f80L
    }
}
