package graphics

import drawscope.DrawScope

/**
 * Draw block that draws nothing.
 */
object UnitDrawLambda: (DrawScope) -> Unit {
    /**
     * Empty body: a layer whose draw block is this object records no content.
     */
    override fun invoke(drawScope: DrawScope) {
    }
}
