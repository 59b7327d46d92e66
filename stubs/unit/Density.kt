// Stand-in: Compose ui-unit's Density with roundToPx over a dp value, under the name decompiled code uses; a subtype of ui.unit.Density.
package unit

import kotlin.math.roundToInt

interface Density : ui.unit.Density {
    fun roundToPx(dp: Float): Int = (dp * density).roundToInt()
}
