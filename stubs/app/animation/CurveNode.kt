// Stand-in: animation-core's FloatAnimationSpec as an Animations entry, as TypedHolder names it.
package app.animation

interface CurveNode
