// Stand-in: Compose ui-unit's packed IntSize and IntOffset values, as decompiled code names them.
package ui.unit

class IntSizeBits(@JvmField val packedValue: Long)

class IntOffsetBits(@JvmField val packedValue: Long)

class IntSizeValue(@JvmField val packedValue: Long) {
    val packed: Long get() = packedValue

    companion object {
        fun isEqual(first: Long, second: Long): Boolean = first == second
    }
}
