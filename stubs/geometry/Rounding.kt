// Stand-in: Compose ui-geometry's Offset.round(), on the packed value, as SwitchedTask kind 3 names it.
package geometry

object Rounding {
    @JvmStatic
    fun round(packed: Long): Long {
        val x = Math.round(java.lang.Float.intBitsToFloat((packed shr 32).toInt()))
        val y = Math.round(java.lang.Float.intBitsToFloat(packed.toInt()))
        return (x.toLong() shl 32) or (y.toLong() and 0xffffffffL)
    }
}
