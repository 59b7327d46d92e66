// Stand-in: Compose ui-graphics' Color, Brush, Path, PathMeasure and Matrix helpers, as decompiled vector code names them.
package app.graphics

import android.graphics.Path
import android.graphics.PathMeasure

object ColorAlpha {
    const val Unspecified: Long = 16L

    fun areEqual(first: Long, second: Long): Boolean = first == second

    /**
     * These return the raw 16-bit field as a float, unlike Compose's Color.red, green and blue,
     * which give a component between 0 and 1.
     */
    fun red(color: Long): Float = ((color ushr 48) and 0xffffL).toFloat()

    fun green(color: Long): Float = ((color ushr 32) and 0xffffL).toFloat()

    fun blue(color: Long): Float = ((color ushr 16) and 0xffffL).toFloat()
}

open class Brush

class ColorFilter(val color: Long) : Brush()

open class PathData(val path: Path) {
    fun reset() {
        path.reset()
    }

    companion object {
        fun add(target: PathData, other: PathData) {
            target.path.addPath(other.path)
        }
    }
}

fun createPath(): PathData = PathData(Path())

class PathMeasureWrapper(val path: PathMeasure) {
    fun getSegment(start: Float, end: Float, destination: PathData): Boolean =
        path.getSegment(start, end, destination.path, true)
}

/** 4x4 column-major float matrices. */
object Matrix {
    fun identity(): FloatArray = FloatArray(16).also { reset(it) }

    fun reset(matrix: FloatArray) {
        matrix.fill(0f)
        for (i in 0 until 4) matrix[i * 5] = 1f
    }

    fun translate(matrix: FloatArray, x: Float, y: Float) {
        for (i in 0 until 4) matrix[12 + i] += matrix[i] * x + matrix[4 + i] * y
    }
}
