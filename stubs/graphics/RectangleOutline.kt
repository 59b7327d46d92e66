// Stand-in: Compose ui-graphics' Outline.Rectangle, as SwitchLambda names it.
package graphics

class RectangleOutline : Outline()
