// Stand-in: Compose foundation's fling deceleration rate, ln(0.78) / ln(0.9), as TypedHolder names it.
package fling

import kotlin.math.ln

object FlingConstants {
    val DECELERATION_RATE: Double = ln(0.78) / ln(0.9)
}
