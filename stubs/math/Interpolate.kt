// Stand-in: Compose ui-unit's piecewise-linear table lookup used by the font scale converter.
package math

/** Linear between the two points of [xp] around [x]; outside the table the end segments are extended. */
fun interpolate(x: Float, xp: FloatArray, yp: FloatArray): Float {
    if (xp.size < 2) return if (yp.isEmpty()) x else yp[0]
    var i = 0
    while (i < xp.size - 2 && x > xp[i + 1]) i++
    val span = xp[i + 1] - xp[i]
    if (span == 0f) return yp[i]
    return yp[i] + (x - xp[i]) / span * (yp[i + 1] - yp[i])
}
