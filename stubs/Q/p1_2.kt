// Stand-in: the R8 name of material3's TopAppBarColors (container, scrolled container, navigation icon, title, actions, subtitle).
package Q

import androidx.compose.ui.graphics.Color

class p1_2(
    val a: Color,
    val b: Color,
    val c: Color,
    val d: Color,
    val e: Color,
    val f: Color,
)
