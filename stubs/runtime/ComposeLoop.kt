// Stand-in: Compose runtime's Recomposer state as its shutdown lambdas touch it (lock, runner job, state, work continuation, close cause).
package runtime

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow

interface ComposeLoop {
    val lock: Any
    val runnerJob: Job?
    val state: MutableStateFlow<LoopState>
    var workContinuation: Any?
    var closeCause: Throwable?
}
