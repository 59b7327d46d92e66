// Stand-in: Compose foundation's animateDecay of a snapping approach, as LazyStateHolder calls it; the stand-in runs no animations.
package decay

import app.animation.DecaySpec
import scroll.ScrollSession
import snapping.SnapContinuation
import snapping.SnapProgress

object DecayAnimations {
    fun animate(scope: ScrollSession, targetOffset: Float, cancelOffset: Float, state: Any?, spec: DecaySpec, onProgress: SnapProgress, continuation: SnapContinuation): Any? =
        throw UnsupportedOperationException("the Compose stand-in runs no animations")
}
