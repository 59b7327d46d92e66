package app.account

/**
 * Fetches the status again for the current request generation.
 */
private suspend fun AccountViewModel.sessionReconnectContinuation() {
    val gen = requestGeneration
    // Uses the generation read just above and does not force a refresh.
    fetchReferralStatus(refresh = false, generation = gen)
}
