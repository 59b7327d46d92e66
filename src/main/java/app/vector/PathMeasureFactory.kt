/*
 * Supplies lazy initializers: kind 0 builds a new PathMeasureWrapper around a fresh PathMeasure on
 * each call, and any other kind returns Unit.
 */
package app.vector

import android.graphics.PathMeasure
import app.graphics.PathMeasureWrapper

/** [kind] 为 0 时新建 [PathMeasureWrapper]，其余返回 [Unit]。 */
class PathMeasureFactory(private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> PathMeasureWrapper(PathMeasure())
        else -> Unit
    }

    companion object {
        val measureFactory = PathMeasureFactory(0)
        val unitFactory = PathMeasureFactory(1)
    }
}
