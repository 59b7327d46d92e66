// Stand-in: Compose ui-geometry's Size.minDimension over a packed size (width in the high 32 bits, height in the low).
package geometry

import kotlin.math.min

object Sizes {
    /**
     * No absolute values here; Compose's minDimension takes the smaller of |width| and |height|.
     */
    fun minDimension(size: Long): Float = min(Float.fromBits((size shr 32).toInt()), Float.fromBits(size.toInt()))
}
