// Stand-in: Compose animation's Transition.TransitionAnimationState (its animated value), as ActionLambda reads it.
package animation

import runtime.TypedState

interface TransitionValue {
    val animatedValue: TypedState
}
