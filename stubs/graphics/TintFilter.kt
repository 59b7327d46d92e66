// Stand-in: Compose ui-graphics' BlendModeColorFilter under the name the selection-handle drawing uses; the same filter as graphics.ColorFilter.
package graphics

class TintFilter(color: Long, blendMode: Int) : ColorFilter(color, blendMode)
