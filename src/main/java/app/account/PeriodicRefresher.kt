/*
 * Refreshes the session every 30 minutes (1,800,000 ms) while logged in; logged-out ticks are
 * skipped and the loop keeps waiting.
 */
package app.account

import kotlinx.coroutines.delay

internal suspend fun periodicRefresher(owner: AccountViewModel) {
    while (true) {
        delay(1_800_000L)
        if (!owner.isLoggedIn.value) continue
        owner.refreshSession(retried = false, generation = owner.requestGeneration)
    }
}
