// Stand-in: Compose UI's ComposeUiNode companion (node constructor and setters of a lowered Layout call) under the invented names decompiled UI code uses, on the stand-in's plain nodes.
package node

import androidx.compose.ui.Modifier
import androidx.compose.ui.test.Node

/** ComposeUiNode.Constructor. */
interface NodeFactory : () -> Any

interface TextStyleSpec : NodeFactory

/** A node setter (SetMeasurePolicy, SetModifier, ...): the node, then the value. */
interface NodeSetter : (Any, Any?) -> Unit

/** The one-argument node block applied after the key hash. */
interface NodeAction : (Any) -> Unit

/** A measure policy, reduced to the kind of layout node it makes (Column, Row, Box); nothing is measured. */
interface LayoutPolicy {
    val role: String
}

private object Constructor : TextStyleSpec {
    override fun invoke(): Any = Node("Layout")
}

private class Setter(val block: Node.(Any?) -> Unit) : NodeSetter {
    override fun invoke(node: Any, value: Any?) = (node as Node).block(value)
}

private object NoBlock : NodeAction {
    override fun invoke(node: Any) {}
}

private val measurePolicyOp: NodeSetter = Setter { if (it is LayoutPolicy) role = it.role }
/**
 * Drops its value; Compose's density, locals and key-hash setters store theirs on the node.
 */
private val ignored: NodeSetter = Setter {}
private val modifierOp: NodeSetter = Setter { reset(role, it as Modifier) }

/** The I1 names. */
object ThemeTokens {
    @JvmField val textStyle: TextStyleSpec = Constructor
    @JvmField val measurePolicySetter: NodeSetter = measurePolicyOp
    @JvmField val densitySetter: NodeSetter = ignored
    @JvmField val idSetter: NodeSetter = ignored
    @JvmField val nodeInitializer: NodeAction = NoBlock
    @JvmField val modifierSetter: NodeSetter = modifierOp
}

/** ComposeUiNode.Companion itself (its callers only null-check it). */
object ThemeHolder {
    @JvmField val instance: ThemeHolder = this
}

/** The I2 names. */
object UiNodeSetters {
    @JvmField val factory: NodeFactory = Constructor
    @JvmField val setMeasurePolicy: NodeSetter = measurePolicyOp
    @JvmField val setLocals: NodeSetter = ignored
    @JvmField val setKeyHash: NodeSetter = ignored
    @JvmField val applyPending: NodeAction = NoBlock
    @JvmField val setModifier: NodeSetter = modifierOp
}
