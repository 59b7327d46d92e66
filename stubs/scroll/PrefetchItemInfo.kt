// Stand-in: Compose foundation's lazy prefetch item (index, layout info), as LazyStateHolder builds it.
package scroll

import lazy.LazyLayoutData

class PrefetchItemInfo(val index: Int, val layoutInfo: LazyLayoutData)
