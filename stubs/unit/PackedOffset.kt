// Stand-in: Compose ui-unit's IntOffset (packed x and y), as ActionLambda names it.
package unit

class PackedOffset(val packedValue: Long)
