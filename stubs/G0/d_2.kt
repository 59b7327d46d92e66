// Stand-in: the R8 name of a ComposeUiNode setter (a node property set from a value).
package G0

import androidx.compose.ui.test.Node

fun interface d_2 {
    fun set(node: Node, value: Any?)
}
