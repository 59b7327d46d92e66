// Stand-in: Compose ui-graphics' DrawScope, DrawContext and default density, as decompiled GraphicsLayer names them.
package drawscope

import ui.unit.Density

interface DrawScope {
    /** The packed size of the draw area (width in the high 32 bits). */
    fun size(): Long

    fun drawContext(): DrawContext

    /** The R8-outlined default-argument draw calls (compile-level: they draw nothing). */
    companion object {
        fun drawCircleDefault(radius: Float, mask: Int, color: Long, center: Long, scope: DrawScope) {}

        fun drawRectDefault(alpha: Float, mask: Int, color: Long, topLeft: Long, scope: DrawScope) {}
    }
}

interface DrawContext {
    fun canvas(): Any?
}

object DensityDefaults {
    val DEFAULT: Density = object : Density {
        override val density: Float = 1f
        override val fontScale: Float = 1f
    }
}
