// Stand-in: Compose foundation shapes, as plain values.
package androidx.compose.foundation.shape

import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

open class RoundedCornerShape(val size: Dp) : Shape {
    override fun toString() = "RoundedCornerShape($size)"
}

val CircleShape: Shape = object : Shape {
    override fun toString() = "CircleShape"
}
