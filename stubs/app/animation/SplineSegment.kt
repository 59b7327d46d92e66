// Stand-in: animation-core's FloatSpringSpec (damping, stiffness, visibility threshold), as TypedHolder builds it.
package app.animation

class SplineSegment(val dampingRatio: Float, val stiffness: Float, val visibilityThreshold: Float) : CurveNode
