// Stand-in: Compose ui-unit's packed IntSize and IntOffset values, as decompiled code names them.
package ui.unit

class IntSizeBits(@JvmField val packedValue: Long)

class IntOffsetBits(@JvmField val packedValue: Long)

class IntSizeValue(@JvmField val packedValue: Long)
