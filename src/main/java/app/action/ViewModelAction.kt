package app.action

import app.account.AccountViewModel
import app.account.FilterTab
import app.settings.SettingKey

/**
 * kind selects the effect. Any kind outside 0 to 14 removes the stored device id, so the
 * device registers under a new one.
 */
class ViewModelAction(
    val viewModel: AccountViewModel, val kind: Int,
) : () -> Unit {
    override fun invoke() {
        val includeModeKey = SettingKey.includeMode
        when (kind) {
            0 -> {
                viewModel.serversLoading.value = false
            }
            1 -> {
                viewModel.serversLoading.value = false
                // The loading flag is cleared before the reset job is launched.
                viewModel.signOut()
            }
            2 -> {
                viewModel.requestedPage.value = FilterTab.SERVERS
            }
            3 -> {
                // Replaces the session state with a copy whose storage error is null, keeping email,
                // id and the authentication flag.
                val stateFlow = viewModel.container.authHolder.mutableState
                val value = stateFlow.value
                val isAuthenticated = value.isAuthenticated
                stateFlow.value = value.copy(storageError = null)
            }
            4 -> viewModel.markTutorialSeen()
            5 -> {
                viewModel.serversLoading.value = false
            }
            6 -> {
                val stateFlow = viewModel.container.authHolder.mutableState
                val value = stateFlow.value
                val isAuthenticated = value.isAuthenticated
                stateFlow.value = value.copy(storageError = null)
            }
            7 -> {
                viewModel.refresh()
            }
            8 -> {
                viewModel.toggleConnection()
            }
            9 -> {
                val logStore = viewModel.container.tunnelLog
                // Cleared on the log store's scope rather than viewModelScope, so clearing does
                // not depend on this view model's lifetime.
                logStore.clear()
            }

            10 -> {
                viewModel.markTutorialSeen()
                // The tutorial is marked seen before the tunnel state job is launched.
                viewModel.toggleConnection()
            }
            11 -> viewModel.markTutorialSeen()
            12 -> {
                viewModel.container.clientSettings.setString(includeModeKey, "exclude")
            }
            13 -> {
                viewModel.container.clientSettings.setString(includeModeKey, "include")
            }
            14 -> {
                viewModel.refreshReferrals()
            }
            else -> {
                viewModel.container.sessionStore.resetDeviceId()
            }
        }
    }
}
