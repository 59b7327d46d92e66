// Stand-in: the R8 name of the one-argument ComposeUiNode block applied after the key hash.
package G0

import androidx.compose.ui.test.Node

fun interface c_2 {
    fun apply(node: Node)
}
