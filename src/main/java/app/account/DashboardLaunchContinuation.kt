package app.account

import androidx.lifecycle.viewModelScope
import com.vallerel.client.app.MainActivity
import kotlinx.coroutines.launch

// Starts auto-connect in the view model's scope.
internal fun dashboardLaunchContinuation(activity: MainActivity) {
    val vm: AccountViewModel = activity.viewModel.value
    // The view model's scope outlives activity recreation and is cancelled when the view model is
    // cleared.
    vm.viewModelScope.launch { autoConnector(vm) }
}
