/*
 * Describes one device as JSON, with its identity, activity timestamps and traffic byte counters.
 */
package com.vallerel.client.core.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Timestamps stay unparsed strings, and only label, user_agent, last_ip and last_stats_at may be
 * absent. Byte counters are Long, so totals above Int's roughly 2.1 billion still fit.
 */
@Serializable
data class DeviceSummary(
    @SerialName("id") val id: String,
    @SerialName("label") val label: String? = null,
    @SerialName("fingerprint_prefix") val fingerprintPrefix: String,
    @SerialName("is_self") val isSelf: Boolean,
    @SerialName("user_agent") val userAgent: String? = null,
    @SerialName("last_ip") val lastIP: String? = null,
    @SerialName("first_seen_at") val firstSeenAt: String,
    @SerialName("last_seen_at") val lastSeenAt: String,
    @SerialName("revoked") val revoked: Boolean,
    @SerialName("bytes_uplink") val bytesUplink: Long,
    @SerialName("bytes_downlink") val bytesDownlink: Long,
    @SerialName("last_stats_at") val lastStatsAt: String? = null,
)
