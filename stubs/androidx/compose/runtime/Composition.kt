// Stand-in: Compose runtime (composition, remembered slots, effects, recomposition) for a headless node tree.
package androidx.compose.runtime

import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * Hosts one composable tree. Every pass runs the content from the root and rebuilds [root]; remembered
 * values live in groups matched by key and sibling order, so they survive passes, and a group a pass does
 * not visit is forgotten (its effects are cancelled). A state read in a pass and written later schedules
 * a new pass on the main looper; [recomposeNow] runs it at once.
 */
class Composition(val applier: Applier<Any>, private val content: @Composable () -> Unit) {
    /**
     * Passes are launched on this Main-dispatcher scope. In Compose, a Recomposer schedules
     * recomposition against a frame clock instead.
     */
    internal val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    internal val reads: MutableSet<Any> = ConcurrentHashMap.newKeySet()
    private val composer = ComposerImpl(this)

    @Volatile
    var isDirty = true
        private set

    @Volatile
    private var scheduled = false
    private var composing = false
    var isDisposed = false
        private set

    init {
        active.add(this)
        recomposeNow()
    }

    /** Runs passes until no state read in the last pass has changed. */
    fun recomposeNow() {
        if (composing || isDisposed) return
        composing = true
        try {
            var passes = 0
            while (isDirty && !isDisposed) {
                check(++passes <= 100) { "composition does not settle: a state is written on every pass" }
                isDirty = false
                reads.clear()
                val previous = composing_.get()
                composing_.set(this)
                try {
                    composer.compose(content)
                } finally {
                    composing_.set(previous)
                }
            }
        } finally {
            composing = false
        }
    }

    internal fun invalidate() {
        isDirty = true
        if (scheduled || isDisposed) return
        scheduled = true
        scope.launch {
            scheduled = false
            recomposeNow()
        }
    }

    fun dispose() {
        if (isDisposed) return
        isDisposed = true
        active.remove(this)
        composer.forgetAll()
        scope.cancel()
    }

    internal val effectContext: CoroutineContext get() = scope.coroutineContext

    companion object {
        /** The compositions not yet disposed, oldest first. */
        val active: MutableList<Composition> = java.util.concurrent.CopyOnWriteArrayList()
        private val composing_ = ThreadLocal<Composition?>()

        internal fun stateRead(state: Any) {
            composing_.get()?.reads?.add(state)
        }

        internal fun stateWritten(state: Any) {
            // A write invalidates the readers synchronously in this stub. Compose learns of writes
            // through snapshot apply notifications instead.
            for (composition in active) if (state in composition.reads) composition.invalidate()
        }
    }
}

/** How the composer builds the tree: a pass clears each node and inserts its children again in order. */
interface Applier<N> {
    /**
     * Compose's Applier tracks a current node, moves with down and up, and inserts, removes and
     * moves children by index; this one only clears a node and appends children to a parent.
     */
    val root: N
    fun clear(node: N)
    fun insert(parent: N, node: N)
}

internal class Group(val key: Int, val dataKey: Any?) {
    val slots = ArrayList<Any?>()
    var children = ArrayList<Group>()
    var node: Any? = null
}

/** A group being composed: its children from the last pass, which of them were matched, and the new list. */
private class Frame(val group: Group, val isNew: Boolean, val hash: Int) {
    val old: List<Group> = group.children
    val used = BooleanArray(old.size)
    val fresh = ArrayList<Group>()
    var slot = 0
}

internal class ComposerImpl(val composition: Composition) : runtime.GroupComposer() {
    private val stack = ArrayList<Frame>()
    private val nodes = ArrayList<Any>()
    private val rootGroup = Group(0, null)
    private var locals = LocalsMap(emptyMap())
    private val localsStack = ArrayList<LocalsMap>()
    private val remembered = ArrayList<RememberObserver>()
    private val forgotten = ArrayList<RememberObserver>()
    internal val sideEffects = ArrayList<() -> Unit>()

    private val frame get() = stack.last()

    fun compose(content: @Composable () -> Unit) {
        val applier = composition.applier
        applier.clear(applier.root)
        nodes.clear()
        nodes.add(applier.root)
        locals = LocalsMap(emptyMap())
        localsStack.clear()
        stack.add(Frame(rootGroup, rootGroup.slots.isEmpty() && rootGroup.children.isEmpty(), 0))
        try {
            @Suppress("UNCHECKED_CAST")
            (content as (Composer, Int) -> Unit).invoke(this, 0)
            endGroup()
        } finally {
            stack.clear()
        }
        dispatch()
    }

    private fun dispatch() {
        val gone = ArrayList(forgotten).asReversed()
        val added = ArrayList(remembered)
        val effects = ArrayList(sideEffects)
        forgotten.clear(); remembered.clear(); sideEffects.clear()
        gone.forEach { it.onForgotten() }
        added.forEach { it.onRemembered() }
        effects.forEach { it() }
    }

    fun forgetAll() {
        forgetGroup(rootGroup)
        rootGroup.slots.clear()
        rootGroup.children.clear()
        dispatch()
    }

    private fun forgetGroup(group: Group) {
        group.slots.forEach { forgetValue(it) }
        group.children.forEach { forgetGroup(it) }
    }

    private fun forgetValue(value: Any?) {
        if (value is RememberObserver) forgotten.add(value)
    }

    private fun startGroup(key: Int, dataKey: Any?) {
        val parent = frame
        var found: Group? = null
        for (i in parent.old.indices) {
            val candidate = parent.old[i]
            if (!parent.used[i] && candidate.key == key && candidate.dataKey == dataKey) {
                parent.used[i] = true
                found = candidate
                break
            }
        }
        val group = found ?: Group(key, dataKey)
        parent.fresh.add(group)
        val hash = (parent.hash.rotateLeft(3) xor key) * 31 + dataKey.hashCode()
        stack.add(Frame(group, found == null, hash))
        mirror(found == null, hash.toLong())
    }

    private fun endGroup() {
        val done = stack.removeAt(stack.size - 1)
        val slots = done.group.slots
        while (slots.size > done.slot) forgetValue(slots.removeAt(slots.size - 1))
        for (i in done.old.indices) if (!done.used[i]) forgetGroup(done.old[i])
        done.group.children = done.fresh
        if (stack.isNotEmpty()) mirror(frame.isNew, frame.hash.toLong())
    }

    override val applier: Any? get() = nodes.lastOrNull()
    override val inserting: Boolean get() = frame.isNew
    /**
     * Always false in this stub. In Compose it is true when the current group can be skipped
     * because nothing it read or received has changed.
     */
    override val skipping: Boolean get() = false
    /**
     * Always true, so generated code recomputes every default argument on each pass. Compose
     * reports true only when the defaults group must be recalculated.
     */
    override val defaultsInvalid: Boolean get() = true
    override val compoundKeyHash: Int get() = frame.hash
    override val compositeKeyHashCode: Long get() = frame.hash.toLong()
    override val currentCompositionLocalMap: CompositionLocalMap get() = locals
    override val currentMarker: Int get() = stack.size

    override fun startRestartGroup(key: Int): Composer = also { startGroup(key, null) }
    /**
     * Returns null, so generated code registers no restart lambda and a state change reruns the
     * whole content. Compose returns the group's recompose scope when the group read state.
     */
    override fun endRestartGroup(): ScopeUpdateScope? = null.also { endGroup() }
    override fun startReplaceGroup(key: Int) = startGroup(key, null)
    override fun endReplaceGroup() = endGroup()
    override fun startReplaceableGroup(key: Int) = startGroup(key, null)
    override fun endReplaceableGroup() = endGroup()
    override fun startMovableGroup(key: Int, dataKey: Any?) = startGroup(key, dataKey)
    override fun endMovableGroup() = endGroup()
    override fun startDefaults() = startGroup(DEFAULTS_KEY, null)
    override fun endDefaults() = endGroup()

    override fun endToMarker(marker: Int) {
        while (stack.size > marker) {
            if (frame.group.node != null && nodes.lastOrNull() === frame.group.node) nodes.removeAt(nodes.size - 1)
            endGroup()
        }
    }

    override fun joinKey(left: Any?, right: Any?): Any = listOf(left, right)

    /** Never skips: every pass runs every composable, so the node tree is always complete. */
    override fun shouldExecute(parametersChanged: Boolean, flags: Int): Boolean = true

    /** Keeps what the current group remembered and composed last time. */
    override fun skipToGroupEnd() {
        val f = frame
        for (i in f.old.indices) if (!f.used[i]) {
            f.used[i] = true
            f.fresh.add(f.old[i])
        }
        f.slot = f.group.slots.size
    }

    private fun nextSlot(): Int {
        val f = frame
        if (f.slot == f.group.slots.size) f.group.slots.add(Composer.Empty)
        return f.slot++
    }

    private fun changedSlot(value: Any?, same: (Any?) -> Boolean): Boolean {
        val index = nextSlot()
        val slots = frame.group.slots
        if (slots[index] !== Composer.Empty && same(slots[index])) return false
        slots[index] = value
        return true
    }

    override fun changed(value: Any?) = changedSlot(value) { it == value }
    override fun changed(value: Boolean) = changed(value as Any?)
    override fun changed(value: Char) = changed(value as Any?)
    override fun changed(value: Byte) = changed(value as Any?)
    override fun changed(value: Short) = changed(value as Any?)
    override fun changed(value: Int) = changed(value as Any?)
    override fun changed(value: Long) = changed(value as Any?)
    override fun changed(value: Float) = changed(value as Any?)
    override fun changed(value: Double) = changed(value as Any?)
    override fun changedInstance(value: Any?) = changedSlot(value) { it === value }

    override fun rememberedValue(): Any? = frame.group.slots[nextSlot()]

    override fun updateRememberedValue(value: Any?) {
        val slots = frame.group.slots
        val index = frame.slot - 1
        val old = slots[index]
        if (old === value) return
        forgetValue(old)
        slots[index] = value
        if (value is RememberObserver) remembered.add(value)
    }

    override fun startNode() = startGroup(NODE_KEY, null)
    override fun startReusableNode() = startGroup(NODE_KEY, null)

    override fun <T> createNode(factory: () -> T) {
        val node = factory()!!
        nodeGroup().node = node
        attach(node)
    }

    override fun useNode() = attach(checkNotNull(nodeGroup().node) { "useNode in a node group that has no node" })

    /** The group startNode began (the caller may have opened a group of its own around createNode). */
    private fun nodeGroup(): Group = stack.last { it.group.key == NODE_KEY }.group

    private fun attach(node: Any) {
        composition.applier.clear(node)
        composition.applier.insert(nodes.last(), node)
        nodes.add(node)
    }

    override fun endNode() {
        nodes.removeAt(nodes.size - 1)
        endGroup()
    }

    override fun <V, T> apply(value: V, block: T.(V) -> Unit) {
        @Suppress("UNCHECKED_CAST")
        (nodes.last() as T).block(value)
    }

    override fun <T> consume(key: CompositionLocal<T>): T = locals.get(key)

    fun provide(values: Array<out ProvidedValue<*>>) {
        localsStack.add(locals)
        locals = LocalsMap(locals.values + values.associate { it.local to it.value })
    }

    fun endProvide() {
        locals = localsStack.removeAt(localsStack.size - 1)
    }

    private companion object {
        const val NODE_KEY = 125
        const val DEFAULTS_KEY = -127
    }
}
