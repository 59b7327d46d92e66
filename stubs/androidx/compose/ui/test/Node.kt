// Stand-in: Compose UI layout nodes, as plain nodes (role, text, value, handlers, children) with no layout or drawing.
package androidx.compose.ui.test

import androidx.compose.foundation.Clickable
import androidx.compose.runtime.Applier
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** Builds the node tree of one composition. */
class NodeApplier : Applier<Any> {
    override val root = Node("root")

    override fun clear(node: Any) = (node as Node).children.clear()

    override fun insert(parent: Any, node: Any) {
        node as Node
        node.parent = parent as Node
        parent.children.add(node)
    }
}

/** One emitted element of the screen. */
class Node(var role: String) {
    var text: String? = null
    /** The text's colour, when one is set. */
    var color: Color? = null
    var value: String? = null
    /** The value is shown masked, as a password field shows it. */
    var masked: Boolean = false
    var checked: Boolean? = null
    var enabled: Boolean = true
    var onClick: (() -> Unit)? = null
    var onValueChange: ((String) -> Unit)? = null
    var onCheckedChange: ((Boolean) -> Unit)? = null
    var modifier: Modifier = Modifier
    var parent: Node? = null
    val children = ArrayList<Node>()

    /** Clears what a pass sets, before the emitting composable sets it again. */
    internal fun reset(role: String, modifier: Modifier) {
        this.role = role
        this.modifier = modifier
        text = null
        color = null
        value = null
        masked = false
        checked = null
        enabled = true
        val clickable = modifier.elements.lastOrNull { it.value is Clickable }?.value as Clickable?
        onClick = clickable?.onClick
        if (clickable != null) enabled = clickable.enabled
        onValueChange = null
        onCheckedChange = null
    }

    /** This node and every node under it, depth first. */
    fun walk(): Sequence<Node> = sequence {
        yield(this@Node)
        for (child in children.toList()) yieldAll(child.walk())
    }

    /** The texts in this subtree, in order. */
    fun texts(): List<String> = walk().mapNotNull { it.text }.toList()

    /** One line per node: role, then text, value, state and handlers, indented by depth. */
    fun dump(): String = StringBuilder().also { dump(it, 0) }.toString()

    private fun dump(out: StringBuilder, depth: Int) {
        val interesting = text != null || value != null || checked != null || onClick != null || onValueChange != null
        val shown = role !in plainRoles || interesting
        if (shown) {
            out.append("  ".repeat(depth)).append(role)
            text?.let { out.append(" \"").append(it).append('"') }
            color?.let { out.append(' ').append(it) }
            value?.let { out.append(" value=\"").append(if (masked) "\u2022".repeat(it.length) else it).append('"') }
            checked?.let { out.append(if (it) " [on]" else " [off]") }
            if (onClick != null) out.append(" (clickable)")
            if (onValueChange != null) out.append(" (editable)")
            if (!enabled) out.append(" (disabled)")
            out.append('\n')
        }
        for (child in children) child.dump(out, if (shown) depth + 1 else depth)
    }

    private companion object {
        /** Containers that only arrange their children are left out of the dump unless clickable. */
        val plainRoles = setOf("Column", "Row", "Box", "Spacer", "Canvas", "LazyColumn", "Item")
    }

    override fun toString() = "$role${text?.let { " \"$it\"" } ?: ""}"
}
