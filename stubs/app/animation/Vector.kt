// Stand-in: animation-core's AnimationVector (a fixed number of float components, newVector() a zeroed one of the same size).
package app.animation

class Vector(size: Int) {
    private val values = FloatArray(size)

    fun newVector(): Vector = Vector(values.size)

    fun size(): Int = values.size

    fun get(index: Int): Float = values[index]

    /** get under the name TypedHolder reads a component by (it calls the vector CurvePoints). */
    fun pointAt(index: Int): Float = get(index)

    fun set(value: Float, index: Int) {
        values[index] = value
    }
}
