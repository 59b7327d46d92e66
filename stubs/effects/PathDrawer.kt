// Stand-in: an R8-merged draw lambda class over a path or outline and a brush (kind picks the body), as SwitchLambda builds it.
package effects

class PathDrawer(val kind: Int, val path: Any?, val brush: Any?)
