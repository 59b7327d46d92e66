// Stand-in: Compose ui-graphics' Stroke (width, miter, cap, join; mask: the defaulted arguments), as SwitchLambda builds it.
package drawscope

class Stroke(val width: Float, val miter: Float, val cap: Int, val join: Int, val mask: Int) : DrawStyle
