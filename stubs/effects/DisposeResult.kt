// Stand-in: an R8-merged DisposableEffectResult class (kind picks the body, one capture), as SwitchLambda returns it.
package effects

class DisposeResult(val kind: Int, val captured: Any?)
