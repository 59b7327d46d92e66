// Stand-in: Compose ui-unit's IntSize.toSize() on packed values (two ints to two float bit patterns), as decompiled code names it.
package conversion

object LongSizeHelper {
    fun toSize(intSize: Long): Long {
        val width = (intSize shr 32).toInt().toFloat()
        val height = intSize.toInt().toFloat()
        return (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL)
    }
}
