// Stand-in: Compose foundation's lazy layout info (its child constraints, packed), as LazyStateHolder names it.
package lazy

interface LazyLayoutData {
    val childConstraints: Long
}
