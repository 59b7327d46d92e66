// Stand-in: animation-core's vector types under the names the merged lambda app.animation.Lambda converts between.
package app.animation

class FloatHolder(@JvmField val value: Float)

data class Size(val x: Float, val y: Float)

data class Vector4D(val v1: Float, val v2: Float, val v3: Float, val v4: Float)
