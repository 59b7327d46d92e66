// Stand-in: Compose animation-core's AnimationVector1D, as ScrollAnimationLambda names it.
package animation

class AnimationVector(val value: Float)
