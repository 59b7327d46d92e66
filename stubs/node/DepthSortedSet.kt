// Stand-in: Compose ui's DepthSortedSet of layout nodes, as TypedHolder names it (compile-level: the stand-in has no layout nodes).
package node

class DepthSortedSet(val comparator: NodeDepthComparator) {
    fun add(node: LayoutNode): Unit = throw UnsupportedOperationException("the Compose stand-in has no layout nodes")

    fun remove(node: LayoutNode): Boolean = throw UnsupportedOperationException("the Compose stand-in has no layout nodes")
}
