// Stand-in: Compose ui's Density as the pointer-input producer converts with it, as TypedHolder names it.
package platform

interface DensityScope {
    fun toPixels(value: Long): Long
}
