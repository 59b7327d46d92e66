// Stand-in: the gesture block of Compose foundation's detectDragGestures (its callbacks and slop state captured), as ChainedLoadJob builds it.
package gestures

class DragLoopBlock(
    val onDragStart: Any?,
    val slopState: Any?,
    val orientation: Any?,
    val onDragEnd: Any?,
    val onDragCancel: Any?,
    val onDrag: Any?,
    val shouldAwaitSlop: Any?,
    val continuation: Any?,
)
