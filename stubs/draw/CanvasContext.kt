// Stand-in: Compose ui-graphics' DrawContext as CanvasDrawScope's DrawTransform uses it (transform, packed size), as LazyStateHolder names it.
package draw

interface CanvasContext {
    fun transform(): Transform

    fun size(): Long

    fun setSize(size: Long)

    interface Transform {
        fun translate(dx: Float, dy: Float)

        fun scale(sx: Float, sy: Float)
    }
}
