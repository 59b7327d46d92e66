/*
 * Decodes a referral redeem reply: success flag plus credit from credit_cents.
 */
package com.vallerel.client.core.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable data class ReferralRedeemResponse(
    val ok: Boolean,
    @SerialName("credit_cents") val creditCents: Int,
)
