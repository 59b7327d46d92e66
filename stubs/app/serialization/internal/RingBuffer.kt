// Stand-in: the stdlib's private RingBuffer (its size and backing slots), as app.serialization.ArrayIterator names it.
package app.serialization.internal

class RingBuffer<T>(val items: Array<Any?>, val size: Int = items.size)
