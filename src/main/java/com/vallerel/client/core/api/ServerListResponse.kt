package com.vallerel.client.core.api

import kotlinx.serialization.Serializable

/**
 * Decoding fails if servers is absent; recommended becomes null when missing.
 */
@Serializable data class ServerListResponse(val servers: List<String>, val recommended: String? = null)
