// Stand-in: Compose ui-unit's TextUnit and its sp builder, as decompiled code names them.
package ui.unit

enum class TextUnitType { Sp }

class TextUnit(val type: TextUnitType, val value: Float)

val Float.sp: TextUnit
    get() = TextUnit(TextUnitType.Sp, this)
