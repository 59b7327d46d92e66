// Stand-in: Compose UI's Alignment constants, empty Modifier and materialize under the invented names decompiled UI code uses.
package ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

object Alignments {
    @JvmField val START: Alignment.Horizontal = Alignment.Start
    @JvmField val CENTER_VERTICALLY: Alignment.Vertical = Alignment.CenterVertically
}

object EmptyModifier {
    @JvmField val INSTANCE: Modifier = Modifier
}

object ComposedModifiers {
    /** No stand-in modifier is composed, so each materializes to itself. */
    @JvmStatic fun materialize(composer: Composer, modifier: Modifier): Modifier = modifier
}
