/*
 * Holds a serializable snapshot of upload and download totals, each defaulting to zero.
 */
package com.vallerel.client.core.tunnel

import kotlinx.serialization.Serializable

class TrafficStatsService {
    @Serializable
    data class ConnectionsSnapshot(
        val uploadTotal: Long = 0,
        val downloadTotal: Long = 0,
    )
}
