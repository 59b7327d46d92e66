package com.vallerel.client.core.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Returned by sign-in and by token refresh; the whole of it is kept as the session. */
@Serializable
data class AuthResponse(
    @SerialName("access_token") val accessToken: String,
    @SerialName("refresh_token") val refreshToken: String,
    @SerialName("user_email") val userEmail: String? = null,
    @SerialName("user_id") val userId: String? = null,
)
