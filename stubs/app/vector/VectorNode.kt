// Stand-in: Compose ui's vector VNode (a drawable node of the vector tree with an invalidation callback), as decompiled code names it.
package app.vector

import app.draw.DrawScope

abstract class VectorNode {
    private var invalidateListener: ((VectorNode) -> Unit)? = null

    abstract fun draw(scope: DrawScope)

    open fun setInvalidator(invalidator: ((VectorNode) -> Unit)?) {
        invalidateListener = invalidator
    }

    open fun getOwner(): ((VectorNode) -> Unit)? = invalidateListener

    fun invalidate() {
        getOwner()?.invoke(this)
    }
}
