// Stand-in: Compose ui's content draw scope (draw size, layout direction) as SwitchedTask kind 19 names them.
package node

import ui.unit.LayoutDirection

fun interface DrawState {
    fun size(): Long
}

class DrawingContext(@JvmField val drawState: DrawState, @JvmField val layoutDirection: LayoutDirection)
