/*
 * Launches one panel job in `scope`, chosen by `action`. An action of 0 also starts
 * `ModelCoroutine` in the model's own `viewModelScope`, and any other value sets `dialogRequested`
 * to true.
 */
package app.diagnostics

import androidx.lifecycle.viewModelScope
import core.MainViewModel
import core.ModelCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import material.NavigationPanelState

class StartupLauncher(
    val scope: CoroutineScope,
    val model: MainViewModel,
    val host: NavigationPanelState,
    val action: Int,
) : () -> Unit {
    override fun invoke() {
        val block: suspend (CoroutineScope) -> Unit
        when (action) {
            0 -> {
                block = ModelActionPanelJob(host)
                scope.launch(block = block)
                // This runs in `viewModelScope`, not in `scope`, so it is tied to the model rather
                // than to the caller's scope.
                model.viewModelScope.launch(block = ModelCoroutine(model))
            }
            else -> {
                block = DialogActionPanelJob(host)
                scope.launch(block = block)
                model.dialogRequested.value = true
            }
        }
    }
}
