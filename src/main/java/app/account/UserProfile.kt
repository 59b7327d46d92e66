package app.account

/** The device as the API sees it at sign-in and device registration. */
data class UserProfile(
    val deviceId: String,
    val deviceName: String,
    val platform: String,
    val osVersion: String,
    val arch: String,
    val appVersion: String,
)
