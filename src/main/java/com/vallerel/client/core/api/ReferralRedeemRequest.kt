/*
 * Wraps a referral code in a one-key JSON object under "code".
 */
package com.vallerel.client.core.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ReferralRedeemRequest(
    @SerialName("code") val code: String,
)
