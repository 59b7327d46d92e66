// Stand-in: Compose foundation's OffsetProvider (a packed position), as ActionLambda names it.
package selection

interface OffsetProvider {
    fun provide(): Long
}
