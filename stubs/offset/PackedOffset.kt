// Stand-in: Compose ui-geometry's Offset value class, boxed, under the name SwitchedTask uses.
package offset

class PackedOffset(@JvmField val packed: Long)
