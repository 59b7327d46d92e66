/*
 * Density that converts between sp and dp through a FontScaleConverter.
 */
package ui.unit

import ui.text.FontScaleConverter

private data class DensityWithConverter(
    override val density: Float,
    override val fontScale: Float,
    private val converter: FontScaleConverter
) : Density {
    override fun toSp(dp: Float): TextUnit = converter.convertDpToSp(dp).sp
    override fun toPx(sp: TextUnit): Float {
        check(sp.type == TextUnitType.Sp) { "Only Sp can convert to Px" }
        // The converter yields dp and density scales it, so 8dp at density 2 gives 16px.
        return converter.convertSpToDp(sp.value) * density
    }
}
