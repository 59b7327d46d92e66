// Stand-in: the R8 name of ComposeUiNode's constructor type (a node factory).
package G0

import androidx.compose.ui.test.Node

interface z_2 : () -> Node
