// Stand-in: Compose ui's content draw scope (draw size, layout direction) and a node's composition-local read, as SwitchedTask kinds 19 and 20 name them.
package node

import drawing.DrawNode
import ui.unit.LayoutDirection

fun interface DrawState {
    fun size(): Long
}

class DrawingContext(@JvmField val drawState: DrawState, @JvmField val layoutDirection: LayoutDirection)

object NodeLocals {
    /** No node provides locals here. */
    @JvmStatic
    fun read(node: DrawNode, local: Any): Any? = null
}
