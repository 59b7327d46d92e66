// Stand-in: Compose ui's CacheDrawScope (density, cache parameters, onDraw returning the merged DrawResult holder), as SwitchLambda names it.
package cache

import app.core.TypedHolder

interface CacheDrawScope {
    val cacheParams: Params

    fun getDensity(): Float

    fun onDraw(block: Any?): TypedHolder

    interface Params {
        fun getSize(): Long

        fun getLayoutDirection(): Any?
    }
}
