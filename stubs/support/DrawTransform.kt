// Stand-in: Compose ui-graphics' DrawTransform (translate, scale about a packed pivot), as SwitchLambda names it.
package support

interface DrawTransform {
    fun translate(left: Float, top: Float)

    fun scale(scaleX: Float, scaleY: Float, pivot: Long)
}
