// Stand-in: Compose ui-graphics' Canvas as ScrollAnimationLambda calls it (its scale has no arguments there).
package drawing

interface Canvas {
    fun save()

    fun restore()

    fun translate(dx: Float, dy: Float)

    fun scale()
}
