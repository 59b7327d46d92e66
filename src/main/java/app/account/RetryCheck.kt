package app.account

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.async

/** Re-runs all three probes concurrently unless polling is already enabled. */
internal suspend fun retryCheck(owner: AccountViewModel) {
    // Nothing to do while polling is already enabled.
    if (owner.pollingEnabled) return
    val generation = owner.requestGeneration
    // The probes run in viewModelScope, so they keep going if the caller is cancelled first.
    val retrySucceeded = if (!owner.isCurrentRequest(generation)) false else owner.viewModelScope.async {
        allProbesCheck(owner, generation)
    }.await()
    // Only write back if this batch is still current — a concurrent resetTask()
    // bumping the generation means the retry results are stale.
    if (owner.isCurrentRequest(generation)) {
        // A failed retry leaves polling disabled, so another retry can run later.
        owner.pollingEnabled = retrySucceeded
    }
}
