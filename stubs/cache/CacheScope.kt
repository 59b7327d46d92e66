// Stand-in: Compose ui's CacheDrawScope (cache parameters, onDrawWithContent), as CursorDrawLambda names it.
package cache

interface CacheScope {
    val params: Params

    fun onDrawWithContent(block: (Any?) -> Any?): Any?

    interface Params {
        fun size(): Long
    }
}
