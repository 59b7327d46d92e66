/*
 * Reports whether a device is allowed, with the device limit and the current registered count.
 */
package com.vallerel.client.core.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so all three keys must be present.
 */
@Serializable
data class DeviceRegistrationResponse(
    @SerialName("device_allowed") val deviceAllowed: Boolean,
    @SerialName("device_limit") val deviceLimit: Int,
    @SerialName("registered_devices") val registeredDevices: Int,
)
