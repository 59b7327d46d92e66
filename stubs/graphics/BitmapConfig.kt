// Stand-in: Compose ui-graphics' ImageBitmapConfig (its value), as SwitchLambda names it.
package graphics

class BitmapConfig(val value: Int)
