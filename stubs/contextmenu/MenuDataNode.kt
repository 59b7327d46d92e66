// Stand-in: Compose foundation's TextContextMenuDataNode (a traversable node carrying a builder action), as ActionLambda names it.
package contextmenu

import node.TraversableNode

interface MenuDataNode : TraversableNode {
    val builderAction: Any?
}
