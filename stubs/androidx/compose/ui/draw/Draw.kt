// Stand-in: Compose UI draw modifiers (clip, shadow) as plain data.
package androidx.compose.ui.draw

import androidx.compose.ui.Modifier
import androidx.compose.ui.element
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

/**
 * The shape is not recorded, unlike Compose, whose shadow is drawn in that shape.
 */
fun Modifier.clip(shape: Shape): Modifier = element("clip", shape)

fun Modifier.shadow(elevation: Dp, shape: Shape): Modifier = element("shadow", elevation)
