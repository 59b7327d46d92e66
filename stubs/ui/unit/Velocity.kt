// Stand-in: Compose ui-unit's packed Velocity accessors (x high, y low) and toString, as TypedHolder names them.
package ui.unit

object Velocity {
    fun x(packed: Long): Float = Float.fromBits((packed shr 32).toInt())

    fun y(packed: Long): Float = Float.fromBits(packed.toInt())

    fun format(packed: Long): String = "(${x(packed)}, ${y(packed)}) px/sec"
}
