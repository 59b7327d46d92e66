/*
 * Runs the three probes concurrently in the caller's scope and waits for all of them to finish.
 */
package app.account

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal suspend fun CoroutineScope.allProbesCheck(owner: AccountViewModel, generation: Int): Boolean {
    val results = listOf(
        async { probeOne(owner, generation) },
        async { probeTwo(owner, generation) },
        async { probeThree(owner, generation) },
    ).awaitAll()
    // A newer generation makes the batch fail even when every probe reported success.
    return owner.isCurrentRequest(generation) && results.all { it }
}
