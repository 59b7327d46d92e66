// Stand-in: Compose foundation lazy lists, composing every item (no virtualisation) as plain nodes.
package androidx.compose.foundation.lazy

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.Emit

interface LazyItemScope

interface LazyListScope {
    fun item(key: Any? = null, contentType: Any? = null, content: @Composable LazyItemScope.() -> Unit)

    fun items(
        count: Int,
        key: ((index: Int) -> Any)? = null,
        contentType: (index: Int) -> Any? = { null },
        itemContent: @Composable LazyItemScope.(index: Int) -> Unit,
    )
}

inline fun <T> LazyListScope.items(
    items: List<T>,
    noinline key: ((item: T) -> Any)? = null,
    noinline contentType: (item: T) -> Any? = { null },
    crossinline itemContent: @Composable LazyItemScope.(item: T) -> Unit,
) = items(items.size, if (key != null) { index: Int -> key(items[index]) } else null, { contentType(items[it]) }) {
    itemContent(items[it])
}

private class ListContent : LazyListScope, lazy.ItemScope {
    val entries = ArrayList<Pair<Any?, @Composable LazyItemScope.() -> Unit>>()

    override fun item(key: Any?, contentType: Any?, content: @Composable LazyItemScope.() -> Unit) {
        entries.add(key to content)
    }

    override fun items(
        count: Int,
        key: ((index: Int) -> Any)?,
        contentType: (index: Int) -> Any?,
        itemContent: @Composable LazyItemScope.(index: Int) -> Unit,
    ) {
        for (index in 0 until count) {
            val content: @Composable LazyItemScope.() -> Unit = { itemContent(index) }
            entries.add(key?.invoke(index) to content)
        }
    }
}

class LazyListState {
    private val index = mutableStateOf(0)
    val firstVisibleItemIndex: Int get() = index.value

    /**
     * The index is stored as given, with no range check, and no layout moves.
     */
    suspend fun scrollToItem(index: Int) {
        this.index.value = index
    }

    /** Runs [block] as the list's one scroller. */
    suspend fun scroll(scrollPriority: MutatePriority = MutatePriority.Default, block: suspend ScrollScope.() -> Unit) =
        block(object : ScrollScope {})
}

@Composable
fun rememberLazyListState(): LazyListState = remember { LazyListState() }

@Composable
fun LazyColumn(
    modifier: Modifier = Modifier,
    state: LazyListState? = null,
    contentPadding: PaddingValues = PaddingValues(),
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    content: LazyListScope.() -> Unit,
) {
    val list = ListContent().apply(content)
    Emit("LazyColumn", modifier, {}) {
        // Every entry is composed in a movable group keyed by its key, or else its index.
        // Duplicate keys get no check here, while Compose's LazyColumn throws for a key used
        // twice.
        list.entries.forEachIndexed { index, (key, item) ->
            val composer = currentComposer
            composer.startMovableGroup(ITEM_KEY, key ?: index)
            Emit("Item", Modifier, {}) { list.item() }
            composer.endMovableGroup()
        }
    }
}

private const val ITEM_KEY = 207
