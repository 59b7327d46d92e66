// Stand-in: Compose foundation layout (arrangements, row/column measure policies, Spacer, padding, height, RowScope.weight) under the invented names decompiled UI code uses.
package layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.element
import androidx.compose.ui.unit.dp
import app.ui.layout.ColumnLayout
import app.ui.layout.ColumnMeasurePolicy
import app.ui.layout.RowLayout
import app.ui.layout.RowMeasurePolicy
import material.composeIn

object Arrangements {
    @JvmField val TOP: Arrangement.Vertical = Arrangement.Top
    @JvmField val START: Arrangement.Horizontal = Arrangement.Start
}

object ColumnPolicies {
    @JvmStatic fun measurePolicy(arrangement: Any?, alignment: Any?, composer: Composer, changed: Int): ColumnMeasurePolicy =
        ColumnLayout.measurePolicy(arrangement, alignment, composer, changed)
}

object RowPolicies {
    @JvmStatic fun measurePolicy(arrangement: Any?, alignment: Any?, composer: Composer, changed: Int): RowMeasurePolicy =
        RowLayout.measurePolicy(arrangement, alignment, composer, changed)
}

object Layouts {
    @JvmStatic fun padding(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)

    @JvmStatic fun spacer(composer: Composer, modifier: Modifier) = composeIn(composer, 0) { Spacer(modifier) }
}

object SizeModifiers {
    @JvmStatic fun height(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)
}

/** RowScope.weight's element. */
class WeightModifier(weight: Float, fill: Boolean) : Modifier {
    /**
     * The fill argument is ignored here, unlike Compose's RowScope.weight, which passes fill on to
     * the row measurement.
     */
    override val elements: List<Modifier.Element> = Modifier.element("weight", weight).elements
}
