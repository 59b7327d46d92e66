/*
 * Maps a tab index to a panel job and a `Tab` value. `invoke` launches that job in `scope` and
 * then reports the tab through `onTabSelected`. Every job receives the same
 * `NavigationPanelState`.
 */
package app.diagnostics

import core.Tab
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import material.NavigationPanelState

class TabLauncher(
    val scope: CoroutineScope,
    val onTabSelected: (Tab) -> Unit,
    val model: NavigationPanelState,
    val tabIndex: Int,
) : () -> Unit {
    override fun invoke() {
        val block: suspend (CoroutineScope) -> Unit
        // Index 0 selects servers, 1 diagnostics and 2 logs. Any other index, including negative
        // ones, selects settings.
        when (tabIndex) {
            0 -> {
                block = ServersPanelJob(model)
                scope.launch(block = block)
                onTabSelected.invoke(Tab.SERVERS)
            }
            1 -> {
                block = DiagnosticsPanelJob(model)
                scope.launch(block = block)
                onTabSelected.invoke(Tab.DIAGNOSTICS)
            }
            2 -> {
                block = LogsPanelJob(model)
                scope.launch(block = block)
                onTabSelected.invoke(Tab.LOGS)
            }
            else -> {
                block = SettingsPanelJob(model)
                scope.launch(block = block)
                onTabSelected.invoke(Tab.SETTINGS)
            }
        }
    }
}
