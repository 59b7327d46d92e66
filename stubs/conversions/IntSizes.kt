// Stand-in: Compose ui-unit's IntSize.toSize over packed values (int width and height to float ones), as SwitchLambda names it.
package conversions

object IntSizes {
    fun toSize(intSize: Long): Long {
        val width = (intSize shr 32).toInt().toFloat()
        val height = intSize.toInt().toFloat()
        return (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL)
    }
}
