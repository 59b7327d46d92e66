// Stand-in: Compose ui-geometry's packed Offset and Size and its Rect, as decompiled code names them.
package geometry

class PointBits(@JvmField val packedValue: Long)

class OffsetUtils(@JvmField val packedValue: Long) {
    companion object {
        fun isEqual(first: Long, second: Long): Boolean = first == second
    }
}

class Bounds(val left: Float, val top: Float, val right: Float, val bottom: Float)
