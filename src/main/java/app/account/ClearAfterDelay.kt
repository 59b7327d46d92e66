package app.account

import kotlinx.coroutines.delay

internal suspend fun clearAfterDelay(owner: AccountViewModel, result: String) {
    // Shows the bug report result for three seconds.
    delay(3000)
    // Only clear if the result hasn't been overwritten by a new report.
    if (owner.dashboardRefreshMessage.value == result) owner.dashboardRefreshMessage.value = null
}
