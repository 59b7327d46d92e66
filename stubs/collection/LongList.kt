// Stand-in: androidx.collection's MutableLongList (size, backing content), as TypedHolder fills it.
package collection

class LongList(initialCapacity: Int) {
    var size: Int = 0
    var content: LongArray = LongArray(initialCapacity)
}
