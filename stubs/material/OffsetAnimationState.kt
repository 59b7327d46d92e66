// Stand-in: the captured state of a Compose material slide placement (an optional running Animatable), as ScrollAnimationLambda reads it.
package material

interface OffsetAnimationState {
    val animatable: Animatable?

    interface Animatable {
        fun value(): Any?
    }
}
