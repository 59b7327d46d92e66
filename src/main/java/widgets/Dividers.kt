package widgets

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.ui.components.HairlineDivider
import app.ui.components.composeWith

/** [HairlineDivider] under the name and lowered shape the status card calls. */
object Dividers {
    /** Bit 0 of [default] defaults the modifier. */
    @JvmStatic fun divider(modifier: Modifier?, composer: Composer, changed: Int, default: Int) =
        composeWith(composer, changed) { HairlineDivider(if (default and 1 != 0) Modifier else modifier!!) }
}
