// Stand-in: Compose ui-unit's IntRect (left, top), as LazyStateHolder names it.
package unit

interface IntBounds {
    val left: Int
    val top: Int
}
