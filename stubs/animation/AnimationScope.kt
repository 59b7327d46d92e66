// Stand-in: Compose animation-core's AnimationScope (current state, cancelAnimation), as ScrollAnimationLambda names it.
package animation

import runtime.TypedState

interface AnimationScope {
    val state: TypedState

    fun cancelAnimation()
}
