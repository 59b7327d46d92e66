// Stand-in: Compose ui-graphics' PathNode list to Path conversion, as decompiled vector nodes call it (compile-level: adds nothing).
package app.vector

import app.graphics.PathData

object VectorDrawing {
    fun applyPathData(nodes: List<Any>, target: PathData): PathData = target
}
