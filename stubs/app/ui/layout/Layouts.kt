// Stand-in: Compose foundation layout (arrangements, padding and size modifiers, row/column/box measure policies) under the invented names decompiled UI code uses.
package app.ui.layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.element
import androidx.compose.ui.unit.Dp
import app.state.AliasModifier
import app.state.UiModifier
import measure.BoxPolicy
import node.LayoutPolicy

interface RowMeasurePolicy : LayoutPolicy

interface ColumnMeasurePolicy : LayoutPolicy

/** The one policy class; the stand-in only needs the kind of node it makes. */
internal class Policy(override val role: String) : RowMeasurePolicy, ColumnMeasurePolicy, BoxPolicy

object ArrangementKt {
    @JvmStatic fun spacing(space: Int): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(Dp(space.toFloat()))
}

object Spacing {
    @JvmStatic fun spacedBy(space: Int): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(Dp(space.toFloat()))
}

object ColumnKt {
    @JvmStatic fun padding(modifier: Modifier, all: Int): app.state.Modifier = AliasModifier(modifier.padding(Dp(all.toFloat())))

    /** padding(start, top, end) with its default mask: bit 0 start, bit 1 top, bit 2 end. */
    @JvmStatic fun offset(modifier: Modifier, start: Float, top: Float, end: Float, mask: Int): app.state.Modifier =
        AliasModifier(
            modifier.padding(
                start = Dp(if (mask and 1 != 0) 0f else start),
                top = Dp(if (mask and 2 != 0) 0f else top),
                end = Dp(if (mask and 4 != 0) 0f else end),
            ),
        )
}

object Paddings {
    @JvmStatic fun padAll(modifier: Modifier, all: Int): UiModifier = AliasModifier(modifier.padding(Dp(all.toFloat())))
}

object SizeKt {
    @JvmStatic fun fraction(modifier: Modifier, fraction: Float): app.state.Modifier = AliasModifier(modifier.fillMaxWidth(fraction))
}

object Sizing {
    @JvmStatic fun fillMaxWidth(modifier: Modifier, fraction: Float): UiModifier = AliasModifier(modifier.fillMaxWidth(fraction))
}

object RowItems {
    /** RowScope.weight(1f). */
    @JvmStatic fun equalWidth(): UiModifier = AliasModifier(Modifier.element("weight", 1f))
}

/**
 * These policies ignore arrangement and alignment, which Compose's own use to place children.
 */
object RowLayout {
    /** A column's policy, whatever the names say. */
    @JvmStatic fun rememberColumnMeasurePolicy(arrangement: Any?, alignment: Any?, composer: Composer, changed: Int): RowMeasurePolicy =
        Policy("Column")

    @JvmStatic fun measurePolicy(arrangement: Any?, alignment: Any?, composer: Composer, changed: Int): RowMeasurePolicy = Policy("Row")
}

object ColumnLayout {
    @JvmStatic fun measurePolicy(arrangement: Any?, alignment: Any?, composer: Composer, changed: Int): ColumnMeasurePolicy =
        Policy("Column")
}

object SpacerKt {
    @JvmStatic fun boxPolicy(alignment: Any?, propagateMinConstraints: Boolean): BoxPolicy = Policy("Box")
}
