// Stand-in: the invented name decompiled code gives both Compose ui-graphics' SolidColor brush (a colour) and its BlendModeColorFilter (a colour and a blend mode).
package graphics

open class ColorFilter(val color: Long, val blendMode: Int?) {
    /** The SolidColor brush: a colour alone. */
    constructor(color: Long) : this(color, null)
}
