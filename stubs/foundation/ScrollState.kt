// Stand-in: Compose foundation's ScrollState (value, max value, fractional accumulator), as SwitchLambda names it.
package foundation

interface ScrollState {
    val position: IntCell
    val maxPosition: IntCell
    var accumulator: Float

    interface IntCell {
        fun getIntValue(): Int

        fun setIntValue(value: Int)
    }
}
