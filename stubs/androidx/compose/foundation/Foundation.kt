// Stand-in: Compose foundation modifiers and Canvas (background, border, clickable, scrolling) as plain data.
package androidx.compose.foundation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.element
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.test.Emit
import androidx.compose.ui.unit.Dp

class Clickable(val enabled: Boolean, val onClick: () -> Unit)

fun Modifier.clickable(enabled: Boolean = true, onClick: () -> Unit): Modifier = element("clickable", Clickable(enabled, onClick))

/**
 * The shape is ignored here, while Compose paints the background in that shape.
 */
fun Modifier.background(color: Color, shape: Shape = RectangleShape): Modifier = element("background", color)

/**
 * Width and shape are ignored here; Compose draws them.
 */
fun Modifier.border(width: Dp, color: Color, shape: Shape = RectangleShape): Modifier = element("border", color)

class ScrollState(initial: Int) {
    var value: Int = initial
        private set
}

@Composable
fun rememberScrollState(initial: Int = 0): ScrollState = remember { ScrollState(initial) }

fun Modifier.verticalScroll(state: ScrollState): Modifier = element("verticalScroll", state)

/** Nothing is drawn: the drawing code is kept but never run. */
@Composable
fun Canvas(modifier: Modifier, onDraw: DrawScope.() -> Unit) = Emit("Canvas", modifier)
