// Stand-in: Compose foundation's lazy layout state as its prefetch reads it (layout info, urgency, prefetch host and context), as LazyStateHolder names it.
package lazy

import runtime.TypedState

interface LazyState {
    val layoutInfoState: TypedState
    val urgent: Boolean
    val prefetchSetup: PrefetchSetup

    interface PrefetchSetup {
        val host: TypedState?
        val canvasContext: Any?
    }
}
