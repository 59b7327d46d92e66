// Stand-in: Compose ui-graphics' DrawScope, DrawContext and default density, as decompiled GraphicsLayer names them.
package drawscope

import ui.unit.Density

interface DrawScope

interface DrawContext

object DensityDefaults {
    val DEFAULT: Density = object : Density {
        override val density: Float = 1f
        override val fontScale: Float = 1f
    }
}
