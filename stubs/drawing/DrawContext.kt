// Stand-in: Compose ui-graphics' DrawContext (size, canvas, transform), as ScrollAnimationLambda names it.
package drawing

interface DrawContext {
    val transform: Any?

    fun size(): Long

    fun setSize(size: Long)

    fun canvas(): Canvas
}
