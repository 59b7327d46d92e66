// Stand-in: Compose ui-graphics' DrawScope, DrawContext and default density, as decompiled GraphicsLayer names them.
package drawscope

import ui.unit.Density

interface DrawScope {
    /** The packed size of the draw area (width in the high 32 bits). */
    fun size(): Long

    fun drawContext(): DrawContext

    /** size() under its getter name. */
    fun getSize(): Long = size()

    /** The packed centre of the draw area. */
    fun getCenter(): Long {
        val width = Float.fromBits((size() shr 32).toInt()) / 2f
        val height = Float.fromBits(size().toInt()) / 2f
        return (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL)
    }

    /** The R8-outlined default-argument draw calls (compile-level: they draw nothing). */
    companion object {
        fun drawCircleDefault(radius: Float, mask: Int, color: Long, center: Long, scope: DrawScope) {}

        fun drawRectDefault(alpha: Float, mask: Int, color: Long, topLeft: Long, scope: DrawScope) {}

        fun drawRect(alpha: Float, mask: Int, color: Long, size: Long, scope: DrawScope) {}

        fun drawPath(scope: DrawScope, path: graphics.GraphicsPath, brush: Any?, alpha: Float, style: DrawStyle?, mask: Int) {}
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
