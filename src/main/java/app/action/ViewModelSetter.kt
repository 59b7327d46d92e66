/*
 * Hands one untyped value to the account view model, with kind choosing the target: kinds 0 and 1
 * set the requested page to a FilterTab, 2 and 3 store a Boolean under firstSwitch and
 * secondSwitch, and any other kind stores it under thirdSwitch.
 */
package app.action

import app.account.AccountViewModel
import app.account.FilterTab
import app.settings.SettingKey

class ViewModelSetter(
    val viewModel: AccountViewModel, val kind: Int,
) : (Any?) -> Unit {
    /**
     * Each cast throws when value is null or not the type its kind expects.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val it = value as FilterTab
                viewModel.requestedPage.value = it
            }
            1 -> {
                val tab = value as FilterTab
                viewModel.requestedPage.value = tab
            }
            2 -> {
                val v = value as Boolean
                val store = viewModel.container.clientSettings
                store.setBoolean(SettingKey.firstSwitch, v)
            }
            3 -> {
                val v = value as Boolean
                val store = viewModel.container.clientSettings
                store.setBoolean(SettingKey.secondSwitch, v)
            }
            else -> {
                val v = value as Boolean
                val store = viewModel.container.clientSettings
                store.setBoolean(SettingKey.thirdSwitch, v)
            }
        }
    }
}
