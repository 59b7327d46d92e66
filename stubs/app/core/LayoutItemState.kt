// Stand-in: Compose ui's PointerInputChange (the twelve values TypedHolder builds it from).
package app.core

class LayoutItemState(
    val key: Long,
    val timestamp: Long,
    val position: Long,
    val pressed: Boolean,
    val pressure: Float,
    val previousTimestamp: Long,
    val previousPosition: Long,
    val previousPressed: Boolean,
    val type: Int,
    val history: List<*>?,
    val scrollDelta: Long,
    val originalPosition: Long,
)
