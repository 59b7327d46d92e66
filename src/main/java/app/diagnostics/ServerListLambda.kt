package app.diagnostics

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState

/** Stores the edited text and clears the error shown for it. */
internal fun textChangeHandler(
    text: MutableState<String>,
    error: MutableState<String?>,
): (String) -> Unit = {
    text.value = it
    error.value = null
}

/** List content; a hint item comes first when the list is empty. */
internal fun appListContent(
    apps: MutableState<List<InstalledApp>>,
    query: MutableState<String>,
): LazyListScope.() -> Unit = {
    if (apps.value.isEmpty()) {
        // The hint item is only added for an empty list, so it never sits alongside app rows. The
        // query is passed so the hint can reflect the current search.
        item { NoAppsHint(query) }
    }
    val list = apps.value
    items(list, key = { it.packageName }) { app -> AppRow(app) }
}
