// Stand-in: Compose ui-graphics' Outline.Rounded, as SwitchLambda names it.
package graphics

import geometry.RoundRect

class RoundedOutline(val roundRect: RoundRect) : Outline()
