// Stand-in: Compose UI's Modifier (with its empty instance), Alignment constants and materialize under the invented names decompiled UI code uses.
package app.state

import androidx.compose.runtime.Composer

interface Modifier : androidx.compose.ui.Modifier

interface UiModifier : androidx.compose.ui.Modifier

/** A stand-in modifier under the alias types. */
class AliasModifier(base: androidx.compose.ui.Modifier) : Modifier, UiModifier {
    override val elements: List<androidx.compose.ui.Modifier.Element> = base.elements
}

/** The empty Modifier. */
object EmptyModifier : Modifier, UiModifier {
    override val elements: List<androidx.compose.ui.Modifier.Element> = emptyList()
}

object Alignment {
    /** A column's horizontal alignment in its one caller. */
    @JvmField val verticalCenter: androidx.compose.ui.Alignment.Horizontal = androidx.compose.ui.Alignment.CenterHorizontally
    @JvmField val center: androidx.compose.ui.Alignment = androidx.compose.ui.Alignment.Center
}

object Alignments {
    @JvmField val columnAlignment: androidx.compose.ui.Alignment.Horizontal = androidx.compose.ui.Alignment.Start
    @JvmField val rowAlignment: androidx.compose.ui.Alignment.Vertical = androidx.compose.ui.Alignment.CenterVertically
}

object ComposedModifierHelper {
    /** No stand-in modifier is composed, so each materializes to itself. */
    @JvmStatic
    fun <M : androidx.compose.ui.Modifier> materialize(composer: Composer, modifier: M): M = modifier
}
