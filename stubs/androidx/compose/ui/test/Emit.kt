// Stand-in: Compose UI node emission (what Layout does), reduced to one plain node per call.
package androidx.compose.ui.test

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier

/** Emits a node of [role] under the current one, lets [set] fill it and composes [content] as its children. */
@Composable
fun Emit(role: String, modifier: Modifier, set: Node.() -> Unit, content: @Composable () -> Unit) {
    val composer = currentComposer
    composer.startNode()
    if (composer.inserting) composer.createNode { Node(role) } else composer.useNode()
    composer.apply<Unit, Node>(Unit) {
        reset(role, modifier)
        set()
    }
    content()
    composer.endNode()
}

@Composable
fun Emit(role: String, modifier: Modifier = Modifier, set: Node.() -> Unit = {}) = Emit(role, modifier, set) {}
