// Stand-in: Compose foundation's snapping ApproachAnimation (decay variant), as LazyStateHolder implements it.
package snapping

import scroll.ScrollSession

interface DecayRunner {
    fun runDecay(scope: ScrollSession, initialValue: Float, velocity: Float, animationSpec: SnapProgress, continuation: SnapContinuation): Any?
}
