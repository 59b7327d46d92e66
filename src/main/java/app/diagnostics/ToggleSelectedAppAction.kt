package app.diagnostics

import androidx.compose.runtime.MutableState
import app.account.AccountViewModel

/**
 * Adds the app's package to the selected set, or removes it when [remove] is set,
 * and hands the new set to the settings store to be saved.
 */
class ToggleSelectedAppAction(
    private val remove: Boolean,
    private val app: AppEntry,
    private val viewModel: AccountViewModel,
    private val selectedPackages: MutableState<Set<String>>,
) : () -> Unit {
    /**
     * Only the settings store receives the new set; selectedPackages itself is not written here.
     */
    override fun invoke() {
        val packageName = app.packageName
        // Set operations make removing a package that is not present, or adding one already
        // present, leave the set unchanged.
        val updated = if (remove) {
            selectedPackages.value - packageName
        } else {
            selectedPackages.value + packageName
        }
        val store = viewModel.container.clientSettings
        store.saveSelectedPackages(updated)
    }
}
