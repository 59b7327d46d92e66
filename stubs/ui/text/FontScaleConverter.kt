// Stand-in: Compose ui-unit's FontScaleConverter (sp <-> dp under a non-linear font scale), as decompiled code names it.
package ui.text

interface FontScaleConverter {
    fun convertSpToDp(spValue: Float): Float

    fun convertDpToSp(dpValue: Float): Float
}
