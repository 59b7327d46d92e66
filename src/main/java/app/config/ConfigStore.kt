package app.config

import app.api.client.ApiClient
import app.api.client.ApiException
import java.io.File
import java.io.IOException

/**
 * Fetches the sing-box config for this device and keeps it in [configFile]. The providers are
 * read on every load, so later changes of session, server or protocol apply.
 */
class ConfigStore(
    private val api: ApiClient,
    private val directory: () -> File,
    private val deviceId: () -> String?,
    private val accessToken: () -> String?,
    private val onProfile: (String) -> Unit,
    private val preferredServer: () -> String?,
    private val protocol: () -> String?,
) {
    fun configFile(): File = File(directory(), "sing-box.json")

    suspend fun load(): ConfigSnapshot {
        // Without a token no request is made; ConfigAuthException comes before any network call.
        val token = accessToken() ?: throw ConfigAuthException()
        val response = try {
            api.getVpnConfig(token, deviceId(), preferredServer(), protocol())
        } catch (e: ApiException) {
            // API failures are wrapped so callers can tell them apart from a failed write.
            throw RefreshFailure(e)
        }
        val file = configFile()
        try {
            // The mkdirs result is ignored; a folder that could not be made surfaces as the
            // IOException below.
            file.parentFile?.mkdirs()
            file.writeText(response.config.toString())
        } catch (e: IOException) {
            throw ConfigException("could not write ${file.name}: ${e.message}", e)
        }
        // The profile callback runs only after the file is written, and only when the response
        // names a profile.
        response.profile?.let(onProfile)
        return ConfigSnapshot(file, response.profile, response.version)
    }

    suspend fun refresh() {
        load()
    }

    fun clear() {
        // The boolean result is ignored, so clearing when no file exists is a no-op.
        configFile().delete()
    }
}
