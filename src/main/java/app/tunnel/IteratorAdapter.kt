/*
 * Wraps plain Kotlin iterators so that libbox can consume them through its own iterator
 * interfaces. Elements are cast on each next() call.
 */
package app.tunnel

import io.nekohasekai.libbox.NetworkInterface
import io.nekohasekai.libbox.NetworkInterfaceIterator
import io.nekohasekai.libbox.StringIterator

class NetworkInterfaceIteratorAdapter(
    private val iterator: Iterator<*>,
) : NetworkInterfaceIterator {
    override fun hasNext(): Boolean = iterator.hasNext()

    /**
     * Every element must be a NetworkInterface, or this throws ClassCastException at that element.
     */
    override fun next(): NetworkInterface = iterator.next() as NetworkInterface
}

class StringIteratorAdapter(
    private val iterator: Iterator<*>,
) : StringIterator {
    override fun hasNext(): Boolean = iterator.hasNext()

    override fun next(): String = iterator.next() as String

    override fun len(): Int = 0
}
