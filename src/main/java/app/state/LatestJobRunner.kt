/*
 * Lets the newest run win: each run stores its coroutine job and transformed value in the shared
 * AtomicReference, cancels and joins the previous holder, then runs the action on its own value.
 */
package app.state

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.job

class LatestJobRunner(
    private val transform: (CoroutineScope) -> Any?,
    private val currentJob: AtomicReference<Vector?>,
    private val action: suspend (Any?) -> Any?,
) {

    suspend fun run(scope: CoroutineScope): Any?  {
        val newJob = Vector(
            job = scope.coroutineContext.job,
            value = transform(scope)
        )

        // getAndSet swaps atomically, so at most one later run sees and cancels this one.
        val runningJob = currentJob.getAndSet(newJob)
        runningJob?.job?.cancelAndJoin()

        try {
            return action(newJob.value)
        } finally {
            // only null out if it's still ours
            while (!currentJob.compareAndSet(newJob, null) && currentJob.get() == newJob) {
            }
        }
    }
}
