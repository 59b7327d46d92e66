package app.api.client

/** A refused referral code; detail is the server's error text. */
data class ReferralRedeemException(val detail: String?) : ApiException("referral: $detail", null)
