// Stand-in: Compose ui-graphics' Outline and the ImageBitmap and Canvas factories, as SwitchLambda names them (compile-level).
package graphics

abstract class Outline {
    companion object {
        /**
         * Throws here; Compose's ImageBitmap factory allocates a bitmap.
         */
        fun createImageBitmap(width: Int, height: Int, config: Int): ImageBitmap = throw UnsupportedOperationException("compile-level stand-in")

        fun createCanvas(image: ImageBitmap): BitmapCanvas = throw UnsupportedOperationException("compile-level stand-in")
    }
}
