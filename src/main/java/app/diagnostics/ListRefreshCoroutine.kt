/*
 * Scrolls a list to its last item when the item list is non-empty; with an empty list it returns
 * without scrolling.
 */
package app.diagnostics

import kotlinx.coroutines.CoroutineScope

import app.foundation.ScrollPriority
import app.list.ListState
import app.list.ScrollToIndexBlock
import app.state.StateHolder

/**
 * 列表非空时，以 [items] 的最后下标在 [repository] 上发起一次滚动。
 */
class ListRefreshCoroutine(
    private val repository: ListState,
    private val items: StateHolder,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if ((items.value as List<*>).isEmpty()) return
        // With five items, lastIndex is 4, and that index goes to the scroll block.
        val lastIndex = (items.value as List<*>).lastIndex
        repository.scroll(ScrollPriority.Default, ScrollToIndexBlock(repository, lastIndex, null))
    }
}
