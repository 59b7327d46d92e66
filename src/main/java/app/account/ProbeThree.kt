/*
 * Probe that refreshes the session without retry under the caller's generation.
 */
package app.account

internal suspend fun probeThree(owner: AccountViewModel, generation: Int): Boolean =
    owner.refreshSession(retried = false, generation = generation)
