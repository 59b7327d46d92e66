// Stand-in: Compose ui's Modifier.drawWithCache, as DispatchFunction3 names it (one element on the stand-in Modifier).
package cache

import androidx.compose.ui.Modifier
import androidx.compose.ui.element

object DrawModifiers {
    fun drawWithCache(modifier: Modifier, onBuildDrawCache: (Any?) -> Any?): Modifier = modifier.element("drawWithCache", onBuildDrawCache)
}
