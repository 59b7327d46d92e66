/*
 * Decodes referral status JSON; every field has a default, so absent keys give null or zero,
 * except dollarsPerSide 5 and maxUses 2.
 */
package com.vallerel.client.core.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable data class ReferralStatus(
    val code: String? = null,
    val signups: Int = 0,
    val converted: Int = 0,
    @SerialName("dollars_per_side") val dollarsPerSide: Int = 5,
    @SerialName("max_uses") val maxUses: Int = 2,
    @SerialName("slots_remaining") val slotsRemaining: Int = 0,
    @SerialName("payout_credited_at") val payoutCreditedAt: String? = null,
)
