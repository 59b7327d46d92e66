// Stand-in: Compose ui-graphics' Android layer implementation behind GraphicsLayer (owns the RenderNode), as decompiled code names it.
package graphics

import android.graphics.RenderNode

class LayerHost(val renderNode: RenderNode) {
    val elevation: Float = 0f
    val alpha: Float = 1f
    var hasOutline: Boolean = false
    private var clipping = false

    fun setClipToOutline(clip: Boolean) {
        clipping = clip
        renderNode.setClipToOutline(clip)
    }

    fun refresh() {}
}
