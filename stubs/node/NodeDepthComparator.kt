// Stand-in: Compose ui's DepthComparator, as TypedHolder names it.
package node

class NodeDepthComparator private constructor() {
    companion object {
        @JvmField
        val INSTANCE = NodeDepthComparator()
    }
}
