// Stand-in: Compose foundation's CornerRadius shrink (a packed radius less a stroke, not below zero), as SwitchLambda names it.
package foundation

import kotlin.math.max

object Borders {
    fun shrink(radius: Long, value: Float): Long {
        val x = max(0f, Float.fromBits((radius shr 32).toInt()) - value)
        val y = max(0f, Float.fromBits(radius.toInt()) - value)
        return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
    }
}
