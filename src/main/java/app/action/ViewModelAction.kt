package app.action

import androidx.lifecycle.viewModelScope
import app.account.AccountViewModel
import app.account.FilterTab
import app.account.RefreshDashboardContinuation
import app.account.ResetTask
import app.account.SessionReconnectContinuation
import app.account.TunnelStateContinuation
import app.log.ClearJob
import app.vpn.VpnPlatform
import auth.SessionState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import settings.IncludeMode
import app.settings.SettingKey

/**
 * kind selects the effect. Any kind outside 0 to 14 removes the stored device id and then
 * refreshes the device info.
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
                viewModel.viewModelScope.launch(block = ResetTask(viewModel, null))
            }
            2 -> {
                viewModel.bugReportError.value = FilterTab.SERVERS
            }
            3 -> {
                // Replaces the session state with a copy whose third field is null, keeping email,
                // id and the authentication flag. The cast requires state to be a MutableStateFlow
                // at runtime.
                val stateFlow = viewModel.container.sessionStore.state as MutableStateFlow<SessionState>
                val value = stateFlow.value
                val isAuthenticated = value.isAuthenticated
                stateFlow.value = SessionState(value.userEmail, value.userId, null, isAuthenticated)
            }
            4 -> viewModel.markTutorialSeen()
            5 -> {
                viewModel.serversLoading.value = false
            }
            6 -> {
                val stateFlow = viewModel.container.sessionStore.state as MutableStateFlow<SessionState>
                val value = stateFlow.value
                val isAuthenticated = value.isAuthenticated
                stateFlow.value = SessionState(value.userEmail, value.userId, null, isAuthenticated)
            }
            7 -> {
                viewModel.viewModelScope.launch(block = RefreshDashboardContinuation(viewModel, null))
            }
            8 -> {
                viewModel.viewModelScope.launch(block = TunnelStateContinuation(viewModel, null))
            }
            9 -> {
                val logStore = viewModel.container.logStore
                // Launched on the log store's scope rather than viewModelScope, so clearing does
                // not depend on this view model's lifetime.
                logStore.scope.launch(block = ClearJob(logStore, null))
            }

            10 -> {
                viewModel.markTutorialSeen()
                // The tutorial is marked seen before the tunnel state job is launched.
                viewModel.viewModelScope.launch(block = TunnelStateContinuation(viewModel, null))
            }
            11 -> viewModel.markTutorialSeen()
            12 -> {
                val mode = IncludeMode.INCLUDE
                viewModel.container.settingsStore.setString(includeModeKey, "exclude")
            }
            13 -> {
                val mode = IncludeMode.INCLUDE
                viewModel.container.settingsStore.setString(includeModeKey, "include")
            }
            14 -> {
                viewModel.viewModelScope.launch(block = SessionReconnectContinuation(viewModel, null))
            }
            else -> {
                val deviceInfo = viewModel.container.deviceInfo
                (deviceInfo.platform as VpnPlatform).removeSecret(deviceInfo.deviceId as String, "device.id")
                deviceInfo.refresh()
            }
        }
    }
}
