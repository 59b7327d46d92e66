// Stand-in: Compose ui-graphics' DrawStyle, as SwitchLambda names it.
package drawscope

interface DrawStyle
