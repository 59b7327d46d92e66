/*
 * Declares a serializable Snapshot whose only field, now, defaults to null.
 */
package com.vallerel.client.core.tunnel

import kotlinx.serialization.Serializable

class ActiveOutboundService {
    @Serializable
    data class Snapshot(
        val now: String? = null
    )

}
