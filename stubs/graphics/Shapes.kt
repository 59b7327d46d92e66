// Stand-in: Compose ui-graphics' RectangleShape, as DispatchFunction3 names it.
package graphics

import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

object Shapes {
    val rectangle: Shape = RectangleShape
}
