package app.api.client

/**
 * The reasons the server gives for refusing a referral code. Each marker is the text the
 * server's error detail contains.
 */
enum class ReferralErrorCode(val marker: String) {
    /**
     * Each marker must stay spelled exactly as the server writes it in its detail text.
     */
    INVALID_CODE("invalid_code"),
    EXHAUSTED("exhausted"),
    SELF_REDEMPTION("self_redemption"),
    ALREADY_REDEEMED("already_redeemed"),
    SUBSCRIBER_REFERRER("subscriber_referrer"),
}
