/*
 * Normalizes a referral code query and submits it for redemption.
 */
package app.account

internal suspend fun searchTask(query: String, owner: AccountViewModel) {
    val normalized = query.trim().uppercase()
    // The trimmed, uppercased length must be 4–16: " ab12 " becomes "AB12", which has length 4 and
    // passes.
    if (normalized.length < 4 || normalized.length > 16) return
    if (owner.redeemLoading.value) return
    owner.redeemReferralCode(normalized, retried = false, generation = owner.requestGeneration)
}
