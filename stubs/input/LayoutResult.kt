// Stand-in: Compose ui's InternalPointerEvent (its changes, kind, previous), as TypedHolder builds it.
package input

import collection.LongSparseMap

class LayoutResult(val kind: Int, val changes: LongSparseMap, val previous: LayoutResult?) {
    val entries: Any? = null
}
