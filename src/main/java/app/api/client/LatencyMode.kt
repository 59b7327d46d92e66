package app.api.client

import kotlinx.serialization.Serializable

/** The server's own latency class, shown beside a measured ping. */
@Serializable
enum class LatencyMode { FAST, NORMAL, SLOW }
