/*
 * Builds and wires the account, settings, logging, connectivity and tunnel services once, from a
 * context, secret storage and an API client. Properties initialize in declaration order and the
 * init block runs after them, so each constructor receives instances that already exist. Values
 * that change over time are passed as StateGetter callbacks, which read this container when
 * invoked rather than when built.
 */
package app.account

import android.content.Context
import app.api.client.ApiClient
import app.config.ConfigStore
import app.connectivity.ProbeManager
import app.core.SessionHolder
import app.core.SessionStore
import app.core.StorageDirs
import app.log.LogStore
import app.connectivity.ConnectivityHolder
import app.connectivity.ScreenReceiverHolder
import auth.RetryPolicy
import auth.SessionState
import app.settings.SettingsStore
import app.vpn.SecretStorage
import app.tunnel.TunnelController
import app.vpn.VpnManager
import com.vallerel.client.core.diagnostics.LeakProbeService
import com.vallerel.client.core.tunnel.ProxyListFetcher
import com.vallerel.client.core.tunnel.TrafficMonitor
import java.io.File
import java.util.UUID
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ServiceContainer(
    val context: Context,
    val preferences: SecretStorage,
    val apiClient: ApiClient,
) {
    /** Tunnel API secret, cached by [getOrCreateSecret]. */
    @Volatile
    var clashApiSecret: String? = null

    val storageDirs = StorageDirs(context, 1)

    val sessionStore = SessionStore(context, preferences)

    /** Current session state, seeded from the stored auth entries. */
    val authHolder = SessionHolder().apply {
        store = preferences
        namespace = "com.vallerel.client"
        // The flow is installed before the read so that a storage failure can still be published
        // through it.
        val sessionFlow = MutableStateFlow(SessionState())
        mutableState = sessionFlow
        state = sessionFlow.asStateFlow()
        val keys = listOf("auth.access_token", "auth.user_email", "auth.user_id")
        // A failing read leaves the user signed out with the exception message in storageError;
        // stored becomes null, so the block below is skipped.
        val stored = try {
            preferences.readSecrets("com.vallerel.client", keys)
        } catch (e: Throwable) {
            sessionFlow.value = SessionState(storageError = e.message)
            null
        }
        if (stored != null) {
            val accessToken = stored["auth.access_token"]
            // A missing or empty token counts as signed out, yet the stored email and user ID are
            // still published.
            val hasToken = !accessToken.isNullOrEmpty()
            val email = stored["auth.user_email"]
            val userId = stored["auth.user_id"]
            sessionFlow.value = SessionState(isAuthenticated = hasToken, userEmail = email, userID = userId, storageError = null)
        }
    }
    val authController = RetryPolicy(apiClient, authHolder, sessionStore)

    /** User settings. */
    val clientSettings = SettingsStore(context)

    /** Tunnel log in the `logs` directory; `tunnel.log.1` is the rotated file. */
    val tunnelLog = LogStore().apply {
        // The logs directory is created under filesDir before LogStore is given its two files.
        val logsDir = File(storageDirs.filesDir(), "logs")
        if (!logsDir.exists()) {
            logsDir.mkdirs()
        }
        logsDir.mkdirs()
        val logFile = File(logsDir, "tunnel.log")
        val rotatedLogFile = File(logsDir, "tunnel.log.1")
        initialize(logFile, rotatedLogFile)
    }

    /**
     * ConfigStore reads its inputs through callbacks: StateGetter kinds 0, 5, 6 and 7 supply the
     * current session, the non-empty access token, the tunnel mode and the protocol key, and the
     * profile callback stores the last profile ID as a secret.
     */
    val configStore = ConfigStore(
        apiClient,
        { storageDirs.filesDir() },
        StateGetter(this, 0),
        StateGetter(this, 5),
        { profile -> preferences.writeSecret(profile, "com.vallerel.client", "config.last_profile_id") },
        StateGetter(this, 6),
        StateGetter(this, 7),
    )

    val vpnManager = VpnManager(context)

    val connectivityMonitor = ConnectivityHolder(0).apply {
        appContext = context
    }

    val probeManager: ProbeManager

    val trafficMonitor: TrafficMonitor

    val proxyListFetcher: ProxyListFetcher

    val diagnostics: LeakProbeService

    val facade: TunnelController

    /**
     * Runs after every property declared above is set, so TunnelController receives finished
     * instances of authController, configStore, vpnManager, connectivityMonitor and tunnelLog.
     */
    init {
        val screenReceiverHolder = ScreenReceiverHolder(context)
        probeManager = ProbeManager()
        trafficMonitor = TrafficMonitor(StateGetter(this, 8))
        proxyListFetcher = ProxyListFetcher(StateGetter(this, 9))
        diagnostics = LeakProbeService()
        // The five callbacks supply the tunnel mode (kind 10), the vpnAuto and connectOnBoot
        // settings, the API secret and the cache directory path.
        facade = TunnelController(
            authController,
            configStore,
            vpnManager,
            connectivityMonitor,
            screenReceiverHolder,
            diagnostics,
            tunnelLog,
            StateGetter(this, 10),
            StateGetter(this, 1),
            StateGetter(this, 2),
            StateGetter(this, 3),
            StateGetter(this, 4),
        )
    }

    /**
     * Returns the tunnel API secret: the cached one, else the one in [preferences],
     * else a newly generated one that is stored there.
     */
    fun getOrCreateSecret(): String {
        // Lookup order is memory, then storage, then a new value; once a secret is cached, later
        // calls skip storage.
        val cached = clashApiSecret
        if (cached != null) {
            return cached
        }
        val stored = preferences.readSecret("com.vallerel.client", "tunnel.clash_api_secret")
        // An empty stored value is treated like a missing one and replaced.
        if (stored != null && stored.length != 0) {
            clashApiSecret = stored
            return stored
        }
        // Two UUID strings of 36 characters with 4 dashes each give 72 - 8 = 64 hexadecimal
        // characters.
        val generated = (UUID.randomUUID().toString() + UUID.randomUUID()).replace("-", "")
        // Written before caching; if writeSecret throws, nothing is cached and the next call
        // generates again.
        preferences.writeSecret(generated, "com.vallerel.client", "tunnel.clash_api_secret")
        clashApiSecret = generated
        return generated
    }

    companion object
}
