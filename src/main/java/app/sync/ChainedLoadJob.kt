/*
 * Runs a gesture loop over the given InputScope, as a two-argument suspend lambda, with a
 * per-gesture block built from helpers that are all bound to the same LoadStore. invoke goes
 * through create, so each start gets a fresh instance tied to its completion, and then calls
 * invokeSuspend once. stage records whether the loop has already been started, so a resume after
 * suspension only rethrows a failure or finishes with Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package app.sync

import gestures.DragLoopBlock
import gestures.GestureLoop
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import pointer.InputScope

class ChainedLoadJob(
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
        ChainedLoadJob(label, store, completion as Continuation<Any?>) as Continuation<Unit>

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as ChainedLoadJob).invokeSuspend(Result.success(Unit))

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
        // stage is set before repeatGestures runs. If the loop suspends and later resumes this
        // continuation, invokeSuspend then takes the stage 1 branch instead of building the block
        // and starting the loop again.
        stage = 1

        val target = store
        val initialChain = StoreCallback(target, 0)
        val awaitInit = StoreListener(target, 0)
        val pageReset = StoreListener(target, 1)
        val loadMoreLocal = StoreHandler(1, target)
        val localCheck = CallbackAdapter(8, initialChain)
        val initialPage = io.ktor.client.plugins.auth.providers.a_2(20, awaitInit)
        val trailingStalker = io.ktor.http.b_2(18)
        val localsFactory = kotlin.jvm.internal.y_2()
        val cursorSeek = DragLoopBlock(trailingStalker, localsFactory, null, localCheck, loadMoreLocal, pageReset, initialPage, null)
        val outcome = GestureLoop.repeatGestures(label, cursorSeek, this)
        // COROUTINE_SUSPENDED is passed through unchanged so the caller sees the suspension. Any
        // other outcome is dropped and the job completes with Unit.
        return if (outcome === suspended) suspended else Unit
    }
}
