// Stand-in: Compose runtime state (observable values whose writes recompose the compositions that read them).
package androidx.compose.runtime

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext

@Stable
interface State<out T> {
    val value: T
}

@Stable
interface MutableState<T> : State<T> {
    override var value: T
    operator fun component1(): T
    operator fun component2(): (T) -> Unit
}

interface LongState : State<Long> {
    val longValue: Long
    override val value: Long get() = longValue
}

interface MutableLongState : LongState, MutableState<Long> {
    override var longValue: Long
    override var value: Long
        get() = longValue
        set(value) { longValue = value }
}

/** The one state class: a read during composition is recorded, a write of a different value invalidates. */
internal open class StateCell<T>(initial: T) : MutableState<T>, runtime.StateHolder<T>, runtime.StateCell<T> {
    @Volatile
    private var current: T = initial

    override var value: T
        get() {
            Composition.stateRead(this)
            return current
        }
        set(value) {
            if (current == value) return
            current = value
            Composition.stateWritten(this)
        }

    override fun component1(): T = value
    override fun component2(): (T) -> Unit = { value = it }
    override fun toString() = "MutableState(value=$current)"
}

internal class LongStateCell(initial: Long) : StateCell<Long>(initial), MutableLongState {
    override var longValue: Long
        get() = value
        set(v) { value = v }
    override var value: Long
        get() = super<StateCell>.value
        set(v) { super<StateCell>.value = v }
}

fun <T> mutableStateOf(value: T): MutableState<T> = StateCell(value)

fun mutableLongStateOf(value: Long): MutableLongState = LongStateCell(value)

/** Recomputed on every read, so it always reads (and so tracks) the states it is derived from. */
fun <T> derivedStateOf(calculation: () -> T): State<T> = object : State<T> {
    // The Compose runtime instead caches the result and recomputes it only after a state it read
    // has changed.
    override val value: T get() = calculation()
}

operator fun <T> State<T>.getValue(thisObj: Any?, property: KProperty<*>): T = value

operator fun <T> MutableState<T>.setValue(thisObj: Any?, property: KProperty<*>, value: T) {
    this.value = value
}

@Composable
fun <T> StateFlow<T>.collectAsState(context: CoroutineContext = EmptyCoroutineContext): State<T> =
    collectAsState(value, context)

@Composable
fun <T : R, R> Flow<T>.collectAsState(initial: R, context: CoroutineContext = EmptyCoroutineContext): State<R> {
    val state = remember(this) { mutableStateOf(initial) }
    LaunchedEffect(this, context, collectInto(this, state, context))
    return state
}

// Made outside the composable: the plugin must not memoize a lambda with remember while compiling the runtime itself.
private fun <R> collectInto(flow: Flow<R>, state: MutableState<R>, context: CoroutineContext): suspend CoroutineScope.() -> Unit = {
    if (context == EmptyCoroutineContext) {
        flow.collect { state.value = it }
    } else {
        withContext(context) { flow.collect { state.value = it } }
    }
}
