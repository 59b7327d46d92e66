// Stand-in: Compose foundation's TraversablePrefetchStateNode (its prefetch state), as SwitchLambda names it.
package layout

interface TraversablePrefetchStateNode {
    val prefetchState: PrefetchState
}
