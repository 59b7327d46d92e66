// Stand-in: the captured holder of Compose foundation's scroll scope in animateScrollBy, as ScrollAnimationLambda reads it.
package gestures

interface ScrollTarget {
    val scope: Any?
}
