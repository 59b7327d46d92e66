// Stand-in: the outlined equality check on two packed ranges that SwitchedTask kind 0 calls.
package textlayout

object SelectionRange {
    @JvmStatic
    fun loadSpeedDotColor(first: Long, second: Long): Boolean = first == second
}
