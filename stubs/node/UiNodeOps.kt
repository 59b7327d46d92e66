// Stand-in: Compose UI's ComposeUiNode companion (node constructor and setters) under the invented names decompiled UI code uses.
package node

object UiNodeOps {
    @JvmField val CONSTRUCTOR: NodeFactory = UiNodeSetters.factory
    @JvmField val SET_MEASURE_POLICY: NodeSetter = UiNodeSetters.setMeasurePolicy
    @JvmField val SET_LOCALS: NodeSetter = UiNodeSetters.setLocals
    @JvmField val SET_KEY_HASH: NodeSetter = UiNodeSetters.setKeyHash
    @JvmField val APPLY_HINT: NodeAction = UiNodeSetters.applyPending
    @JvmField val SET_MODIFIER: NodeSetter = UiNodeSetters.setModifier
}
