// Stand-in: Compose ui-unit's Constraints as a value (packed), as LazyStateHolder names it.
package unit

class SizeConstraints(val value: Long)
