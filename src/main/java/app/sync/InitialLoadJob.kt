/*
 * Has the same two-argument suspend lambda shape as ChainedLoadJob, but its gesture loop over the
 * InputScope runs an InitialLoadBlock bound to the store. create yields a fresh instance for each
 * completion, and invoke runs it once. stage lets a resume after suspension go straight to
 * rethrowing any failure or returning Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package app.sync

import gestures.GestureLoop
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import pointer.InputScope

class InitialLoadJob(
    @JvmField val label: InputScope,
    @JvmField val store: LoadStore,
    continuation: Continuation<Any?>?,
) : SuspendLambda(2, continuation),
    (Any?, Any?) -> Any? {

    /** 0 before the first run, 1 once the gesture loop has been started. */
    @JvmField
    var stage = 0

    override fun create(
        value: Any?, completion: Continuation<*>,
    ): Continuation<Unit> =
        InitialLoadJob(label, store, completion as Continuation<Any?>) as Continuation<Unit>

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as InitialLoadJob).invokeSuspend(Result.success(Unit))

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        if (stage != 0) {
            if (stage != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            result.getOrThrow()
            return Unit
        }
        result.getOrThrow()
        // stage is marked before the loop starts so that a later resume cannot restart it. Stage
        // values other than 0 and 1 are rejected above with IllegalStateException.
        stage = 1
        val task = InitialLoadBlock(store, null)
        val outcome = GestureLoop.repeatGestures(label, task, this)
        if (outcome === suspended) {
            return suspended
        }
        return Unit
    }
}
