package ui.saveable

import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.currentCompositeKeyHash
import androidx.compose.runtime.remember
import saver.LambdaSaver

/**
 * Saver that keeps values as they are.
 */
private val anySaver = LambdaSaver<Any, Any>(
    save = { it },
    restore = { it }
)

fun cannotSaveMessage(it: Any?) =
    "$it cannot be saved using the current SaveableStateRegistry. The default " +
        "implementation only supports types which can be stored inside the Bundle. " +
        "Please consider implementing a custom Saver for this class and pass it to " +
        "rememberSaveable()."

/**
 * Remembers a value that is restored from the saveable state registry under the
 * current composite key when possible.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun rememberSaveable(
    vararg inputs: Any?,
    stateSaver: LambdaSaver<Any, Any>,
    init: ()->Any?
): Any? {
    // the key is the composite key hash of the current group
    val finalKey = currentCompositeKeyHash.toString(36)

    val registry = LocalSaveableStateRegistry.current
    val holder = remember {
        // A restored value wins over init; init runs only when there is no registry, nothing was
        // saved under this key, or restore gives null.
        val restored = registry?.consumeRestored(finalKey)?.let { stateSaver.restore(it) }
        SaveableHolder(stateSaver, registry, finalKey, restored ?: init?.invoke(), inputs)
    }

    // When inputs differ from those last stored in the holder, the held value is dropped and init
    // runs again; a null held value also falls back to init.
    val value = if (inputs.contentEquals(holder.inputs)) {
        holder.value
    } else {
        null
    } ?: init?.invoke()

    // keep the holder in sync with the latest saver, registry, key, value and inputs
    SideEffect {
        // Stays true only if both registry and key are unchanged; a change to either forces
        // re-registration below.
        var areRefCompsEqual = true

        if (holder.registry !== registry) {
            areRefCompsEqual = false
            holder.registry = registry
        }

        if (holder.key != finalKey) {
            areRefCompsEqual = false
            holder.key = finalKey
        }

        holder.saver = stateSaver
        holder.value = value
        holder.inputs = inputs

        // re-register the entry when the registry or the key changed
        holder.entry?.let {
            // Only an entry that already exists is moved to the new registry or key; with no entry
            // yet, nothing registers here.
            if (!areRefCompsEqual) {
                it.unregister()
                holder.entry = null
                holder.register()
            }
        }
    }
    return value
}

@Suppress("UNCHECKED_CAST")
@Composable
internal fun rememberSaveableCopy(
    vararg inputs: Any?,
    stateSaver: LambdaSaver<Any, Any>,
    init: ()->Any?
): Any? {
    // The spread passes inputs as separate varargs rather than as one nested array, so input
    // comparison sees the same elements.
    return rememberSaveable(*inputs, stateSaver =  stateSaver, init = init)
}
