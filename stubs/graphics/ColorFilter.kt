// Stand-in: Compose ui-graphics' BlendModeColorFilter (colour, blend mode), as decompiled code names it.
package graphics

open class ColorFilter(val color: Long, val blendMode: Int)
