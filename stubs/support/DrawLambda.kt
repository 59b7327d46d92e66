// Stand-in: an R8-merged draw lambda class (kind picks the body), as SwitchLambda builds it.
package support

class DrawLambda(val kind: Int)
