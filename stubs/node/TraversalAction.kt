// Stand-in: Compose ui's TraversableNode.Companion.TraverseDescendantsAction, as SwitchLambda names it.
package node

enum class TraversalAction { SkipSubtreeAndContinueTraversal }
