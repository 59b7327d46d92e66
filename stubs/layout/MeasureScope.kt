// Stand-in: Compose ui's MeasureScope (layout direction, layout()) under the name decompiled app.sync code uses; a subtype of its R8 name E0.U_2.
package layout

import unit.Direction

interface MeasureScope : E0.U_2 {
    val layoutDirection: Direction

    fun layout(width: Int, height: Int, alignmentLines: Map<Any?, Any?>, placementBlock: (Any?) -> Any?): MeasureResult
}
