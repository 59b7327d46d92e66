// Stand-in: the Recomposer's runner-job completion lambda (ends the shutdown: keeps the cause, state ShutDown), as ActionLambda registers it.
package app.sync

import runtime.ComposeLoop
import runtime.LoopState

class CompletionAction(val kind: Int, val loop: ComposeLoop, val cause: Throwable?) : (Throwable?) -> Unit {
    /**
     * runnerCause is dropped here; Compose's Recomposer adds it to cause as suppressed.
     */
    override fun invoke(runnerCause: Throwable?) {
        synchronized(loop.lock) {
            loop.closeCause = cause
            loop.state.value = LoopState.ShutDown
        }
    }
}
