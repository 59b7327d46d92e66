/*
 * Decodes the server list; servers must be present, while recommended falls back to null.
 */
package com.vallerel.client.core.api

import kotlinx.serialization.Serializable

@Serializable data class ServerListResponse(val servers: List<ServerSummary>, val recommended: String? = null)
