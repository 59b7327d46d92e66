package com.vallerel.client.core.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Fields, not getters: the subscription card reads them from Java. */
@Serializable
data class SubscriptionStatus(
    @JvmField @SerialName("plan_name") val planName: String,
    @JvmField @SerialName("active") val active: Boolean,
    @JvmField @SerialName("used_bytes") val usedBytes: Long = 0,
    @JvmField @SerialName("total_bytes") val totalBytes: Long = 0,
    @JvmField @SerialName("expires_at") val expiresAt: String = "",
    @JvmField @SerialName("device_count") val deviceCount: Int = 0,
    @JvmField @SerialName("device_limit") val deviceLimit: Int = 0,
)
