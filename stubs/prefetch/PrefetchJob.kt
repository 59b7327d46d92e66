// Stand-in: Compose foundation's lazy prefetch request (host, index, context, item, constraints), as LazyStateHolder builds it.
package prefetch

import scroll.PrefetchItemInfo
import unit.SizeConstraints

class PrefetchJob(val host: Any?, val index: Int, val canvasContext: Any?, val item: PrefetchItemInfo) : PrefetchToken {
    var constraints: SizeConstraints? = null
}
