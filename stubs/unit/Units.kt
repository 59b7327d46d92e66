// Stand-in: Compose ui-unit's Dp and Density, as decompiled code names them.
package unit

class UnitValue(@JvmField val value: Float)

interface DensityInfo
