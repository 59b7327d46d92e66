// Stand-in: Compose ui-graphics' Fill draw style, as SwitchLambda names it.
package drawscope

object Fill : DrawStyle
