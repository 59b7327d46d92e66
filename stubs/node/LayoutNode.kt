// Stand-in: Compose ui's LayoutNode (attached or not), as TypedHolder names it.
package node

interface LayoutNode {
    fun isAttached(): Boolean
}
