package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * The components under the class name and the names their Java and explicit-composer Kotlin callers use:
 * ActionButton is [SecondaryButton], TintedButton and button are [PrimaryButton], Separator is
 * [HairlineDivider], sparkline is [Sparkline].
 */
object ComposeComponents {
    /**
     * onClick may return any value; it is called and its result dropped.
     */
    @JvmStatic @Composable fun ActionButton(text: String, modifier: Modifier = Modifier, enabled: Boolean = true, onClick: () -> Any?) =
        SecondaryButton(text, modifier, enabled) { onClick() }

    @JvmStatic @Composable fun TintedButton(text: String, modifier: Modifier = Modifier, enabled: Boolean = true, onClick: () -> Unit) =
        PrimaryButton(text, modifier, enabled, onClick)

    @JvmStatic @Composable fun Separator(modifier: Modifier = Modifier) = HairlineDivider(modifier)

    /** [PrimaryButton] with the default mask of its lowered form: bit 1 defaults the modifier, bit 2 enabled. */
    @JvmStatic fun button(text: String, modifier: Modifier?, enabled: Boolean, onClick: Function0<*>, composer: Composer, changed: Int, default: Int) =
        composeWith(composer, changed) {
            // Masks 2 and 4, e.g. default = 6 gives Modifier and enabled = true whatever was
            // passed. With bit 2 clear, modifier must be non-null.
            PrimaryButton(text, if (default and 2 != 0) Modifier else modifier!!, default and 4 != 0 || enabled) { onClick() }
        }

    @JvmStatic fun sparkline(values: LongArray, color: Color, fillColor: Color, modifier: Modifier, composer: Composer, changed: Int) =
        composeWith(composer, changed) { Sparkline(values, color, fillColor, modifier) }

    /**
     * Qualified so it calls the top-level formatBytes rather than itself.
     */
    @JvmStatic fun formatBytes(bytes: Long): String = app.ui.components.formatBytes(bytes)

    /** [TrafficLegend], the traffic card's header badge; its caller passes the changed flags first. */
    @JvmStatic fun headerBadge(changed: Int, composer: Composer) = composeWith(composer, changed) { TrafficLegend() }

    /** [LabeledValue]: the coloured arrow, then the rate beside it. */
    @JvmStatic fun speedLabel(arrow: String, rate: String, color: Color, composer: Composer, changed: Int) =
        composeWith(composer, changed) { LabeledValue(arrow, rate, color) }
}

/** Runs [content] in the caller's composer, for callers that hold the composer themselves. */
@Suppress("UNCHECKED_CAST")
internal fun composeWith(composer: Composer, changed: Int, content: @Composable () -> Unit) {
    (content as (Composer, Int) -> Unit).invoke(composer, changed)
}
