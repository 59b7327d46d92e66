// Stand-in: Compose runtime's FloatState, a plain action, a recording callback, the slot table's ValueWrapper and its group layout, as SwitchedTask names them.
package runtime

interface FloatState {
    fun floatValue(): Float
}

fun interface Action {
    fun invoke()
}

fun interface Recorder {
    fun record(value: Any?)
}

class ValueWrapper(@JvmField val value: Any?)

object SlotLayout {
    /** A group takes 5 ints; the fifth holds where its slots start. */
    @JvmStatic
    fun slotStart(groups: IntArray, group: Int): Int = groups[group * 5 + 4]
}
