package app.account

/**
 * Fetches the status again for the current request generation.
 */
internal suspend fun AccountViewModel.sessionReconnectContinuation() {
    val gen = requestGeneration
    // Uses the generation read just above and does not force a refresh.
    fetchReferralStatus(retried = false, generation = gen)
}
