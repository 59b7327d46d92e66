// Stand-in: animation-core's AnimationVector under the name TypedHolder uses; the same vector as app.animation.Vector.
package app.animation

typealias CurvePoints = Vector
