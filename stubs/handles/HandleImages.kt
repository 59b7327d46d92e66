// Stand-in: Compose foundation's createHandleImage (the cached selection-handle bitmap), as CursorDrawLambda names it.
package handles

import cache.CacheScope
import graphics.HandleBitmap

object HandleImages {
    fun create(scope: CacheScope, radius: Float): HandleBitmap = HandleBitmap()
}
