/*
 * Starts the two load jobs side by side. When invoked with a CoroutineScope receiver, it launches
 * InitialLoadJob and then ChainedLoadJob in that scope, both with the same InputScope and store.
 * create keeps the receiver in label, and invokeSuspend casts it back to CoroutineScope, so label
 * must hold a scope by the time the body runs. The body never suspends, and its result is the Job
 * of the second launch.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package app.sync

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import pointer.InputScope

class LoadLaunchJob(
    @JvmField val scope: InputScope,
    @JvmField val store: LoadStore,
    continuation: Continuation<Any?>?,
) : SuspendLambda(2, continuation),
    (Any?, Any?) -> Any? {

    /** The coroutine scope this job was started in. */
    @JvmField
    var label: Any? = null

    override fun create(
        value: Any?, completion: Continuation<*>,
    ): Continuation<Unit> {
        val job = LoadLaunchJob(scope, store, completion as Continuation<Any?>)
        job.label = value
        return job as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as LoadLaunchJob)
            .invokeSuspend(Result.success(Unit))

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        val launchScope = label as CoroutineScope
        // UNDISPATCHED runs each child on the current thread up to its first suspension, so the
        // initial load is already under way before the chained job is launched.
        val start = CoroutineStart.UNDISPATCHED
        val inputScope = scope
        val loadStore = store
        launchScope.launch(
            start = start,
            block = InitialLoadJob(inputScope, loadStore, null) as suspend CoroutineScope.() -> Unit
        )
        return launchScope.launch(
            start = start,
            block = ChainedLoadJob(inputScope, loadStore, null) as suspend CoroutineScope.() -> Unit
        )
    }
}
