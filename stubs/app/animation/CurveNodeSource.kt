// Stand-in: animation-core's Animations (one spec per component), as TypedHolder implements it.
package app.animation

interface CurveNodeSource {
    fun get(index: Int): CurveNode
}
