/*
 * Iterates one of several backing stores through a single Iterator, choosing its behaviour from an
 * integer kind. Kind 0 is a RingBuffer and kind 1 an object array. Kinds 2 to 5 are ByteArray,
 * IntArray, LongArray and ShortArray, read as their unsigned types, and any other kind is a List.
 * The two secondary constructors set the kind for ring buffers and arrays; other kinds go through
 * the primary constructor. index is the only state, and each next call moves it.
 */
package app.serialization

import app.serialization.internal.RingBuffer

open class ArrayIterator<T>(
    private val kind: Int,
    private val array: Any,
) : Iterator<T> {
    private var index: Int = 0

    constructor(array: Array<T>) : this(kind = 1, array = array)

    // A ring buffer is walked from the front while the index counts down from its size.
    constructor(buffer: RingBuffer<T>) : this(kind = 0, array = buffer) {
        index = buffer.size
    }

    override fun hasNext(): Boolean = when (kind) {
        0 -> index > 0
        1 -> index < (array as Array<T>).size
        2 -> index < (array as ByteArray).size
        3 -> index < (array as IntArray).size
        4 -> index < (array as LongArray).size
        5 -> index < (array as ShortArray).size
        else -> index < (array as List<T>).size
    }

    @Suppress("UNCHECKED_CAST")
    override fun next(): T = when (kind) {
        0 -> {
            val buffer = array as RingBuffer<T>
            // With size 3, index goes 3, 2, 1 and reads items[0], items[1], items[2]; hasNext
            // stops at 0.
            buffer.items[buffer.size - index--] as T
        }
        1 -> try {
            (array as Array<T>)[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Undoes the increment so a failed call leaves the position unchanged.
            index--
            throw NoSuchElementException(e.message)
        }
        2 -> {
            val i = index
            val bytes = array as ByteArray
            if (i >= bytes.size) throw NoSuchElementException(index.toString())
            index = i + 1
            // A byte of -1 comes back as UByte 255.
            bytes[i].toUByte() as T
        }
        3 -> {
            val i = index
            val ints = array as IntArray
            if (i >= ints.size) throw NoSuchElementException(index.toString())
            index = i + 1
            ints[i].toUInt() as T
        }
        4 -> {
            val i = index
            val longs = array as LongArray
            if (i >= longs.size) throw NoSuchElementException(index.toString())
            index = i + 1
            longs[i].toULong() as T
        }
        5 -> {
            val i = index
            val shorts = array as ShortArray
            if (i >= shorts.size) throw NoSuchElementException(index.toString())
            index = i + 1
            shorts[i].toUShort() as T
        }
        else -> {
            if (!hasNext()) throw NoSuchElementException()
            (array as List<T>)[index++]
        }
    }
}
