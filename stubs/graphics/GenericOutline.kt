// Stand-in: Compose ui-graphics' Outline.Generic (a path), as SwitchLambda names it.
package graphics

class GenericOutline(val path: GraphicsPath) : Outline()
