package com.vallerel.client.core.api

import app.api.client.LatencyMode
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One server of the list; pings go to host:port. */
@Serializable
data class ServerSummary(
    @SerialName("id") val id: String,
    @SerialName("name") val name: String,
    @SerialName("region") val region: String? = null,
    @SerialName("kind") val kind: String,
    @SerialName("host") val host: String,
    @SerialName("port") val port: Int,
    @SerialName("route") val route: String? = null,
    @SerialName("latency_mode") val latencyMode: LatencyMode = LatencyMode.NORMAL,
)
