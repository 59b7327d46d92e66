// Stand-in: Compose ui-graphics' AndroidImageBitmap (config, Android bitmap), as SwitchLambda names it.
package graphics

import android.graphics.Bitmap

interface ImageBitmap {
    val bitmap: Bitmap

    fun config(): Int
}
