package app.account

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

// Refreshes the dashboard and shows progress and outcome in the bug report status.
internal suspend fun AccountViewModel.refreshDashboardContinuation() {
    // Returns at once while a send or refresh is in progress, so the two never run together.
    if (dashboardRefreshing.value) return
    dashboardRefreshing.value = true
    dashboardRefreshMessage.value = localize("refreshing dashboard…", "正在刷新主页…")
    val gen = requestGeneration
    // A generation that is no longer current counts as failure and skips the probe check.
    // Cleared in finally, so a failed or cancelled check does not block every later refresh.
    val ok = try {
            isCurrentRequest(gen) &&
                    viewModelScope.async { allProbesCheck(this@refreshDashboardContinuation, gen) }.await()
    } finally {
        dashboardRefreshing.value = false
    }
    val msg =
            if (ok) {
                localize("dashboard refreshed.", "主页已刷新。")
            } else {
                localize(
                        "couldn't refresh. check your connection or logs.",
                        "刷新失败。请检查网络或日志。"
                )
            }
    dashboardRefreshMessage.value = msg
    // Launched separately so this function returns without waiting for the message to clear.
    viewModelScope.launch { clearAfterDelay(this@refreshDashboardContinuation, msg) }
}
