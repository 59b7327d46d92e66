// Stand-in: Compose ui's GraphicsLayerScope (alpha), as ActionLambda names it.
package graphics

interface LayerScope {
    fun setAlpha(alpha: Float)
}
