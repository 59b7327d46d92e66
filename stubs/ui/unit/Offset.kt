// Stand-in: Compose ui-unit's Dp equality as decompiled code names it.
package ui.unit

class Offset {
    companion object {
        fun areEqual(first: Float, second: Float): Boolean = first == second
    }
}
