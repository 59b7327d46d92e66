// Stand-in: GraphicsLayer's child-layer bookkeeping and its R8-merged invalidate lambda, as decompiled code names them.
package app.core

import collection.ObjectSet
import graphics.GraphicsLayer

class InvalidateRunnable(val kind: Int, val layer: GraphicsLayer)

class LayerChildTracker {
    var parent: GraphicsLayer? = null
    var currentParent: GraphicsLayer? = null
    var children: ObjectSet? = null
    var deferred: ObjectSet? = null
    var isDrawing: Boolean = false
}
