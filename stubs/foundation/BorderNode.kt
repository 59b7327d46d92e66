// Stand-in: Compose foundation's BorderModifierNode (width in dp, shape, solid brush, cache), as SwitchLambda names it.
package foundation

import cache.CacheDrawScope
import graphics.Outline

interface BorderNode {
    val width: Float
    val shape: Shape
    val brush: Brush?
    var cache: BorderCache?

    interface Shape {
        fun createOutline(size: Long, layoutDirection: Any?, density: CacheDrawScope): Outline
    }

    interface Brush {
        val color: Long
    }
}
