package com.vallerel.client.core.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The refresh token travels in the body, never as a bearer token. */
@Serializable
data class AuthRefreshRequest(
    @SerialName("refresh_token") val refreshToken: String,
    @SerialName("device_id") val deviceId: String,
)
