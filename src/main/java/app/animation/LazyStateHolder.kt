/*
 * Wraps one untyped object in state and exposes several unrelated interfaces over it. These cover
 * canvas transforms, a versioned store state kept in a flow, idle-connection cleanup and animation
 * delegation. They also cover decay for snapping, popup positioning and lazy-list prefetch
 * scheduling. Each method casts state to the type it needs, so only the methods that match the
 * wrapped object work, and others throw. The int constructor picks a fresh container by id, while
 * the object constructor takes a ready one.
 */
package app.animation

import android.os.Trace
import android.widget.Magnifier

import java.net.Socket
import java.util.HashMap
import java.util.LinkedHashSet
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.math.absoluteValue
import kotlin.math.sign

import kotlinx.coroutines.flow.MutableStateFlow

import decay.DecayAnimations
import draw.CanvasContext
import draw.VectorAnimation
import graphics.Checks
import graphics.DrawState
import lazy.LazyLayoutData
import lazy.LazyState
import popup.PopupAlign
import scroll.ScrollSession
import snapping.DecayRunner
import snapping.SnapContinuation
import snapping.SnapProgress
import snapping.SnapResult
import unit.Direction
import unit.IntBounds
import ui.unit.IntOffsetBits
import window.PositionProvider

class LazyStateHolder : VectorizedSpec, SpecProvider, PositionProvider, DecayRunner {
    @JvmField
    var state: Any? = null

    constructor(obj: Any?) { state = obj }

    /**
     * Ids 12, 15, 18 and 19 create a copy-on-write list, a linked set, a counter at 0 and a flow
     * starting at the uninitialized store state; any other id creates a DrawState.
     */
    constructor(id: Int) {
        when (id) {
            12 -> state = CopyOnWriteArrayList<Any?>().also { HashMap<Any, Any>() }
            15 -> state = LinkedHashSet<Any>()
            18 -> state = AtomicInteger(0)
            19 -> state = MutableStateFlow(datastore.UninitializedState.INSTANCE)
            else -> state = DrawState()
        }
    }

    /**
     * Leaves state null, so each method's cast fails until state is assigned.
     */
    constructor()

    fun translate(dx: Float, dy: Float) {
        (state as CanvasContext).transform().translate(dx, dy)
    }

    /**
     * The pivot arrives packed, with x's float bits high and y's low. The scale is wrapped between
     * a translate to the pivot and a translate back, so it is taken about that point. With pivot
     * 10 and factor 2, x=11 maps to 10 + (11 - 10) * 2 = 12.
     */
    fun scale(sx: Float, sy: Float, pivotBits: Long) {
        val matrix = (state as CanvasContext).transform()
        val px = java.lang.Float.intBitsToFloat((pivotBits shr 32).toInt())
        val py = java.lang.Float.intBitsToFloat((pivotBits and 0xffffffffL).toInt())
        matrix.translate(px, py)
        matrix.scale(sx, sy)
        matrix.translate(-px, -py)
    }

    fun translateAndResize(left: Float, top: Float, right: Float, bottom: Float) {
        val obj = state as CanvasContext
        val matrix = obj.transform()
        // Shrinks the canvas by the insets: a 100 by 80 size with left 10, top 5, right 20 and
        // bottom 15 becomes 70 by 60.
        val newWidth = java.lang.Float.intBitsToFloat((obj.size() shr 32).toInt()) - (right + left)
        val newHeight = java.lang.Float.intBitsToFloat((obj.size() and 0xffffffffL).toInt()) - (bottom + top)
        val packed = (newWidth.toRawBits().toLong() shl 32) or (newHeight.toRawBits().toLong() and 0xffffffffL)
        if (java.lang.Float.intBitsToFloat((packed shr 32).toInt()) >= 0f &&
            java.lang.Float.intBitsToFloat((packed and 0xffffffffL).toInt()) >= 0f) null
        else Checks.fail("Width and height must be greater than or equal to zero")
        // The size is set first, and then the origin moves to (left, top), so later drawing lands
        // inside the inset area.
        obj.setSize(packed)
        matrix.translate(left, top)
    }

    fun getState(): datastore.StoreState = (state as MutableStateFlow<*>).value as datastore.StoreState

    // Replaces the stored state unless the current one is a newer or equal version or already closed.
    @Suppress("UNCHECKED_CAST")
    fun updateState(newState: datastore.StoreState) {
        // Compare-and-set retry loop: if another writer changes the value between the read and
        // compareAndSet, the loop re-reads and decides again.
        val flow = state as MutableStateFlow<Any?>
        while (true) {
            val curr = flow.value as datastore.StoreState
            val next = if (curr is datastore.ReadFailure || curr == datastore.UninitializedState.INSTANCE) {
                newState
            } else if (curr is datastore.DataState) {
                // Only a strictly higher version wins, so with current version 3, a new version 4
                // replaces it, while versions 3 or 2 keep the current one.
                if (newState.version > curr.version) newState else curr
            } else if (curr is datastore.ClosedState) {
                // A closed state is never replaced.
                curr
            } else if (curr is datastore.InvalidState) {
                throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
            } else {
                throw NoWhenBranchMatchedException()
            }
            if (flow.compareAndSet(curr, next)) break
        }
    }

    // Closes and removes every connection that has no calls left.
    fun cleanup() {
        val scheduler = state as connection.SocketPool
        val iterator = scheduler.connections.iterator()
        while (iterator.hasNext()) {
            val executor = iterator.next() as connection.PooledConnection
            // The empty-calls check, the removal and the retired flag are done together while
            // holding the connection's monitor.
            val socket: Socket? = synchronized(executor) {
                if (executor.calls.isEmpty()) {
                    iterator.remove()
                    executor.retired = true
                    executor.socket
                } else null
            }
            // Closing happens outside the synchronized block, so the connection's lock is not held
            // during the close.
            if (socket != null) util.SocketUtils.closeQuietly(socket)
        }
        // Once no connections remain, all pending cleanup tasks are cancelled.
        if (scheduler.connections.isEmpty()) scheduler.cleanupQueue.cancelAll()
        for (task in scheduler.addressStates.values) {
            task!!
            throw ClassCastException()
        }
    }

    /**
     * Ignores index and returns the single wrapped entry.
     */
    override fun get(index: Int): AnimationEntry = state as AnimationEntry

    /**
     * Packs the magnifier's width into the high 32 bits and its height into the low 32 bits.
     */
    val size: Long get() = ((state as Magnifier).width.toLong() shl 32) or ((state as Magnifier).height.toLong() and 0xffffffffL)

    /**
     * Starts a state at 0f with the given velocity and passes it, with the wrapped DecaySpec, to
     * DecayAnimations.animate. The second argument is initialValue's magnitude carrying velocity's
     * sign, so initialValue -30 with velocity 5 gives 30.
     */
    override fun runDecay(scope: ScrollSession, initialValue: Float, velocity: Float, animationSpec: SnapProgress, continuation: SnapContinuation): Any? {
        val extended = AnimationStates.create(0.0f, velocity, 28)
        val initial = DecayAnimations.animate(
            scope,
            (initialValue.absoluteValue * velocity.sign),
            initialValue,
            extended,
            state as DecaySpec,
            animationSpec,
            continuation
        )
        // COROUTINE_SUSPENDED is passed through unchanged so the caller suspends, and any other
        // result is cast to SnapResult.
        return if (initial === COROUTINE_SUSPENDED) initial else initial as SnapResult
    }

    override fun isInfinite(): Boolean {
        // The cast only checks the type, and the answer is always false.
        state as VectorAnimation
        return false
    }

    @Suppress("UNCHECKED_CAST")
    override fun calculatePosition(anchorBounds: IntBounds, left: Long, layoutDir: Direction, right: Long): Long {
        // state is a function that returns an offset and is invoked on each call. x is the
        // anchor's left plus the offset's x, aligned using the high halves of right and left. y is
        // built the same way from the low halves.
        val size = ((state as () -> Any?).invoke() as IntOffsetBits).packedValue
        // Only x depends on layout direction, while y always passes true.
        val x = PopupAlign.align(anchorBounds.left + (size shr 32).toInt(), (right shr 32).toInt(), (left shr 32).toInt(), layoutDir == Direction.Ltr)
        val y = PopupAlign.align(anchorBounds.top + (size and 0xffffffffL).toInt(), (right and 0xffffffffL).toInt(), (left and 0xffffffffL).toInt(), true)
        // Packs x high and y low, the same layout used by the packed inputs.
        return (y.toLong() and 0xffffffffL) or (x.toLong() shl 32)
    }

    override fun velocityFromNanos(initPage: Long, minPage: Vector, targetPage: Vector, currPage: Vector): Vector =
        (state as VectorAnimation).velocityFromNanos(initPage, minPage, targetPage, currPage)

    override fun valueFromNanos(initPage: Long, minPage: Vector, targetPage: Vector, currPage: Vector): Vector =
        (state as VectorAnimation).valueFromNanos(initPage, minPage, targetPage, currPage)

    override fun durationNanos(minPage: Vector, targetPage: Vector, currPage: Vector): Long =
        (state as VectorAnimation).durationNanos(minPage, targetPage, currPage)

    override fun endVelocity(minPage: Vector, targetPage: Vector, currPage: Vector): Vector =
        (state as VectorAnimation).endVelocity(minPage, targetPage, currPage)

    companion object {
        @JvmStatic
        fun schedulePrefetch(holder: LazyStateHolder, i: Int): prefetch.PrefetchToken {
            // Schedules item i for prefetch and returns the request as a token, or NoPrefetch when
            // the prefetch setup has no host.
            val lazyState = holder.state as LazyState
            val current = snapshot.SnapshotRegistry.current()
            val snapshotCtx = if (current != null) current.readObserver() else null
            // The layout info is read with observation suspended, so this read is not recorded as
            // a dependency of the current snapshot.
            val replaceable = snapshot.SnapshotRegistry.makeCurrentNonObservable(current)
            val layoutInfo: LazyLayoutData

            layoutInfo = try {
                lazyState.layoutInfoState.value as LazyLayoutData
            } finally {
                snapshot.SnapshotRegistry.restoreNonObservable(current, replaceable, snapshotCtx)
            }

            val latestContent = layoutInfo.childConstraints
            val latestRequestProgressAsNode = lazyState.urgent
            val slotCount = scroll.PrefetchItemInfo(i, layoutInfo)
            val prefetchScheduler = lazyState.prefetchSetup
            val host = prefetchScheduler.host

            return if (host != null) {
                val runner = host.value as prefetch.PrefetchRunner
                // A handler-based runner takes its queue and posting flag directly here; any other
                // runner gets the request through schedule.
                val shouldExecute = runner is prefetch.HandlerPrefetchRunner
                var request = prefetch.PrefetchJob(host, i, prefetchScheduler.canvasContext, slotCount)
                request.constraints = unit.SizeConstraints(latestContent)
                if (shouldExecute) {
                    // The task's first argument is 1 when the lazy state is marked urgent and 0
                    // otherwise.
                    if (latestRequestProgressAsNode) {
                        val handlerRunner = runner as prefetch.HandlerPrefetchRunner
                        handlerRunner.pending.add(prefetch.PrefetchTask(1, request))
                        // The scheduled flag makes repeated calls add tasks but post the runner
                        // only once until that flag is cleared.
                        if (!handlerRunner.scheduled) {
                            handlerRunner.scheduled = true
                            handlerRunner.handler.post(handlerRunner)
                        }
                    } else {
                        val handlerRunner = runner as prefetch.HandlerPrefetchRunner
                        handlerRunner.pending.add(prefetch.PrefetchTask(0, request))
                        if (!handlerRunner.scheduled) {
                            handlerRunner.scheduled = true
                            handlerRunner.handler.post(handlerRunner)
                        }
                    }
                } else
                    runner.schedule(request)

                // Records the prefetched index as a trace counter.
                Trace.setCounter("compose:lazy:schedule_prefetch:index", i.toLong())
                request
            } else prefetch.NoPrefetch.INSTANCE
        }
    }
}
