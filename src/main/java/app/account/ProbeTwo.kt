/*
 * Probe that fetches the server list without retry under the caller's generation.
 */
package app.account

internal suspend fun probeTwo(owner: AccountViewModel, generation: Int): Boolean =
    owner.fetchServerList(retried = false, generation = generation)
