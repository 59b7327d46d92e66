// Stand-in: Compose foundation's ScrollableContainerNode, as SwitchLambda names it.
package gestures

interface ScrollableContainerNode {
    val enabled: Boolean
}
