package app.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.DrawerState
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composer
import app.diagnostics.OpenPanelJob
import app.ui.components.composeWith
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A composable lambda launching a drawer job in [scope]. Kind 13, the only one used, is the top bar's menu
 * button, which opens the drawer.
 */
class ScopeLaunchContent(
    private val kind: Int,
    private val scope: CoroutineScope,
    private val drawerState: DrawerState,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = composeWith(composer, changed) {
        // The click handler is not a coroutine, so the drawer job is launched in scope, which
        // outlives the click.
        IconButton(onClick = { scope.launch { OpenPanelJob(drawerState)() } }) {
            // The description is fixed English and not localized.
            Icon(Icons.Filled.Menu, contentDescription = "menu")
        }
    }
}
