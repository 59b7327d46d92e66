// Stand-in: Compose foundation-layout's Spacer with an explicit composer, as DispatchFunction3 calls it (compile-level: emits nothing).
package rowcolumn

import androidx.compose.ui.Modifier
import runtime.GroupComposer

object Spacers {
    /**
     * Emits no layout node, unlike Compose's Spacer, which lays out a node the size of the
     * modifier.
     */
    fun spacer(modifier: Modifier, composer: GroupComposer, changed: Int) {}
}
