/*
 * Clamps chart values to the model's range and maps them through either the model's output or
 * input mapping, chosen by kind.
 */
package transform

class ChartMapper(
    private val owner: ChartModel,
    private val kind: Int,
) : (Double) -> Double {
    override fun invoke(value: Double): Double {
        // With min 0 and max 10, a value of 15 under kind 0 maps 10. Under any other kind it maps
        // 15, then clamps the result.
        when (kind) {
            0 -> return owner.output.map(value.coerceIn(owner.min, owner.max))
            else -> return owner.input.map(value).coerceIn(owner.min, owner.max)
        }
    }
}
