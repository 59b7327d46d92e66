// Stand-in: Compose ui's background/outline modifier nodes as SwitchedTask kinds 19 and 20 read them.
package drawing

import node.DrawingContext
import ui.unit.LayoutDirection

interface DrawNode

fun interface OutlineShape {
    fun createOutline(size: Long, layoutDirection: LayoutDirection, density: DrawingContext): Any
}

class OutlineNode(@JvmField val shape: OutlineShape) : DrawNode {
    @JvmField var outline: Any? = null
}
