// Stand-in: Compose ui-graphics' Color as a packed value (Unspecified is 0x10), as ActionLambda names it.
package graphics

class PackedColor(val packedValue: Long) {
    companion object {
        const val UNSPECIFIED: Long = 0x10L

        fun sameColor(first: Long, second: Long): Boolean = first == second
    }
}
