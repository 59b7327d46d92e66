// Stand-in: Compose ui-unit's Density (density, font scale, sp conversions), as decompiled code names it.
package ui.unit

interface Density {
    val density: Float
    val fontScale: Float

    /**
     * This is linear, whereas Compose scales large font scales non-linearly.
     */
    fun toSp(dp: Float): TextUnit = (dp / fontScale).sp

    fun toPx(sp: TextUnit): Float = sp.value * fontScale * density
}
