package app.core

import android.content.Context
import android.os.Build
import app.account.UserProfile
import app.vpn.SecretStorage
import java.util.UUID

/** This device as the API knows it: a random id kept in [preferences] until it is reset. */
class SessionStore(private val context: Context, private val preferences: SecretStorage) {

    /** The device id, made on first use. */
    @Synchronized
    fun current(): String =
        preferences.readSecret(NAMESPACE, "device.id")
            ?: UUID.randomUUID().toString().also { preferences.writeSecret(it, NAMESPACE, "device.id") }

    /**
     * Each call reads Build and the package version afresh. It may create the device id, and a
     * null versionName becomes an empty string.
     */
    fun profile(): UserProfile = UserProfile(
        deviceId = current(),
        deviceName = Build.MODEL,
        platform = "android",
        osVersion = Build.VERSION.RELEASE,
        arch = Build.SUPPORTED_ABIS.firstOrNull().orEmpty(),
        appVersion = context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty(),
    )

    /**
     * Builds the profile only; nothing is generated or stored here beyond what current() does.
     */
    fun generateKeys(): UserProfile = profile()

    /** Forgets the device id; the next request registers this device under a new one. */
    @Synchronized
    fun resetDeviceId() {
        // Synchronized with current(), so a reset cannot interleave with making the id.
        preferences.removeSecret(NAMESPACE, "device.id")
    }

    private companion object {
        const val NAMESPACE = "com.vallerel.client"
    }
}
