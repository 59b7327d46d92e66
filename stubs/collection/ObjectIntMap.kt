// Stand-in: androidx.collection's MutableObjectIntMap as decompiled code uses it (find a key's slot, read values by slot, put value-first).
package collection

class ObjectIntMap {
    private val keys = ArrayList<Any?>()
    var values = IntArray(0)
        private set

    fun findIndex(key: Any?): Int = keys.indexOf(key)

    fun put(value: Int, key: Any?) {
        val index = findIndex(key)
        if (index >= 0) {
            values[index] = value
        } else {
            keys.add(key)
            values = values.copyOf(keys.size)
            values[keys.size - 1] = value
        }
    }
}
