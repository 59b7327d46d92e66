// Stand-in: Compose ui-unit's Velocity(x, y) packed into one long (x in the high 32 bits), as TypedHolder names it.
package geometry

object PackedVelocity {
    fun of(x: Float, y: Float): Long = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
}
