// Stand-in: Compose foundation's LazyListState and its scroll-to-item block under the invented names the logs list uses.
package app.list

import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.lazy.LazyListState

typealias ListState = LazyListState

/** The block scrollToItem runs inside scroll(); [completion] is the frame R8 passed along (unused). */
class ScrollToIndexBlock(
    private val state: LazyListState,
    private val index: Int,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (ScrollScope) -> Unit {
    override suspend fun invoke(scope: ScrollScope) = state.scrollToItem(index)
}
