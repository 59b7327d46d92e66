// Stand-in: Compose ui-graphics' DrawTransform (translate, its draw context), as ScrollAnimationLambda names it.
package animation

interface DrawTransform {
    val drawContext: Any?

    fun translate(left: Float, top: Float)
}
