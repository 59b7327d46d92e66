// Stand-in: Compose animation-core's AnimationScope as an animate callback reads it (value state, velocity vector), as SwitchLambda names it.
package support

import runtime.TypedState

interface AnimationFrame {
    val valueState: TypedState
    val velocityVector: Any?
}
