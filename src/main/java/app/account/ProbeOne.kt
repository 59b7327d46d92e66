/*
 * Probe that fetches subscription status without retry under the caller's generation.
 */
package app.account

internal suspend fun probeOne(owner: AccountViewModel, generation: Int): Boolean =
    owner.fetchSubscriptionStatus(retried = false, generation = generation)
