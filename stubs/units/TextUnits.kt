// Stand-in: Compose UI's packed TextUnit (Int.sp) under the invented name decompiled UI code uses.
package units

object TextUnits {
    /** The sp type bit over the value's float bits, as TextUnit packs them. */
    @JvmStatic fun sp(value: Int): Long = (1L shl 32) or (java.lang.Float.floatToRawIntBits(value.toFloat()).toLong() and 0xffffffffL)

    /** [sp] of a fractional (or negative) size. */
    @JvmStatic fun spDecimal(value: Double): Long = (1L shl 32) or (java.lang.Float.floatToRawIntBits(value.toFloat()).toLong() and 0xffffffffL)
}
