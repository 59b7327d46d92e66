// Stand-in: Compose ui-unit's IntOffset value class, boxed, as SwitchedTask kind 3 makes it.
package dimension

class IntPoint(@JvmField val packed: Long)
