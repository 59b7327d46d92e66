package com.vallerel.client.core.api

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/** A sing-box config for the chosen server; profile names that server. */
@Serializable
data class VPNConfigResponse(
    val config: JsonObject,
    val profile: String? = null,
    val version: Int = 0,
)
