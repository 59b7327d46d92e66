// Stand-in: Compose foundation's ScrollScope (scrollBy), as ScrollAnimationLambda names it.
package gestures

interface ScrollByScope {
    fun scrollBy(pixels: Float): Float
}
