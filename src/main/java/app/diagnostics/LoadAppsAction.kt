/*
 * Awaits InstalledAppsLoader, which runs on the IO dispatcher, then stores its sorted list in the
 * given state.
 */
package app.diagnostics

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/** Loads the installed apps and publishes them into [targetAppsState]. */
class LoadAppsAction(
    private val context: Context,
    private val targetAppsState: MutableState<List<AppEntry>>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val loaded = InstalledAppsLoader(context).load()
        // If load throws, this assignment is skipped and the state keeps its old list.
        targetAppsState.value = loaded
    }
}
