// Stand-in: the parts of Compose ui-graphics' colorspace.Rgb (oetf/eotf and component range) that the decompiled ChartMapper reads.
package transform

class ChartModel(val input: Curve, val output: Curve, val min: Double, val max: Double) {
    fun interface Curve {
        fun map(value: Double): Double
    }
}
