// Stand-in: Compose ui-graphics' Canvas over an ImageBitmap, as SwitchLambda draws the border cache with it.
package graphics

interface BitmapCanvas {
    fun save()

    fun restore()
}
