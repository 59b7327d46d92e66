// Stand-in: Compose ui-unit's Dp equality and the packed Offset, as decompiled code names them.
package ui.unit

class Offset(val packedValue: Long) {
    companion object {
        fun areEqual(first: Float, second: Float): Boolean = first.equals(second)
    }
}
