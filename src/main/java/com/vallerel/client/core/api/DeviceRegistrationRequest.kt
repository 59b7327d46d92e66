/*
 * Describes a device for registration as a kotlinx.serialization JSON object with snake_case keys.
 */
package com.vallerel.client.core.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All six fields are required strings with no defaults, so decoding fails if any key is missing.
 */
@Serializable
data class DeviceRegistrationRequest(
    @SerialName("device_id") val deviceID: String,
    @SerialName("device_name") val deviceName: String,
    @SerialName("platform") val platform: String,
    @SerialName("os_version") val osVersion: String,
    @SerialName("arch") val arch: String,
    @SerialName("app_version") val appVersion: String,
)
