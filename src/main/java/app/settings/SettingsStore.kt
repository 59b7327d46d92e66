package app.settings

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.account.PreferenceMapper
import app.account.SessionFlowMapper
import app.text.Localizer
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * User settings in a DataStore preferences file. Every flow holds the stored value from the
 * start; writes are applied in call order in the background.
 */
class SettingsStore(
    context: Context,
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO.limitedParallelism(1) + SupervisorJob()),
) {
    /**
     * The store runs on the same scope as the writes, so edits launched by put use the default
     * single-thread dispatcher unless a scope is passed in.
     */
    private val store: DataStore<Preferences> = PreferenceDataStoreFactory.create(scope = scope) {
        File(context.filesDir, "datastore/settings.preferences_pb")
    }

    /**
     * Built first: flag and string read it, and property initializers run in declaration order.
     * Blocks construction until DataStore's first read is done.
     */
    private val preferences: StateFlow<Preferences> = store.data.state()

    /**
     * The number picks the PreferenceMapper variant, and the unchecked cast must match the type it
     * emits.
     */
    val localizer: StateFlow<Localizer> = string(SettingKey.LANGUAGE).mapped(4)
    val tunnelProtocol: StateFlow<ProtocolType> = string(SettingKey.TUNNEL_PROTOCOL).mapped(5)
    val themeMode: StateFlow<ThemeMode> = string(SettingKey.COLOR_MODE).mapped(8)

    /**
     * A switch that was never written reads as false.
     */
    val vpnAuto: StateFlow<Boolean> = flag(SettingKey.firstSwitch)
    val connectOnBoot: StateFlow<Boolean> = flag(SettingKey.secondSwitch)
    val detailedLogs: StateFlow<Boolean> = flag(SettingKey.thirdSwitch)
    val startOnBoot: StateFlow<Boolean> = flag(SettingKey.START_ON_BOOT)

    /** The chosen server's id, empty for auto; screens that show the choice follow it. */
    val preferredRegionFlow: StateFlow<String> = string(SettingKey.PREFERRED_REGION).state()

    /** When the tunnel last connected, in epoch milliseconds; null before the first time. */
    @Suppress("UNCHECKED_CAST")
    val lastConnectedAt: StateFlow<Long?> = (SessionFlowMapper(store.data, 5) as Flow<Long?>).state()

    /**
     * Declared after preferences, because mode reads it through string.
     */
    val splitTunnel: SplitTunnel = run {
        @Suppress("UNCHECKED_CAST")
        val selected = (SessionFlowMapper(store.data, 4) as Flow<Set<String>>).state()
        SplitTunnel(
            enabled = selected.map { it.isNotEmpty() }.state(),
            selectedPackages = selected,
            mode = string(SettingKey.includeMode).mapped(6),
        )
    }

    /** Per-app split tunnelling; it applies while at least one app is selected. */
    class SplitTunnel(
        val enabled: StateFlow<Boolean>?,
        val selectedPackages: StateFlow<Set<String>>,
        val mode: StateFlow<SplitTunnelMode>,
    )

    /** The chosen server's id, or null for auto. */
    fun preferredRegion(): String? = tunnelMode().takeIf { it.isNotEmpty() }

    /**
     * Same value as preferredRegion.
     */
    fun preferredServer(): String? = preferredRegion()

    /** The chosen server's id, empty for auto. */
    fun tunnelMode(): String = preferences.value[SettingKey.PREFERRED_REGION].orEmpty()

    /**
     * Returns before the edit is stored, and preferences.value keeps the old value until DataStore
     * emits. A failed edit is not reported to the caller.
     */
    fun <T> put(key: Preferences.Key<T>, value: T) {
        scope.launch { store.edit { it[key] = value } }
    }

    fun <T> set(key: Preferences.Key<T>, value: T) = put(key, value)

    fun setBoolean(key: Preferences.Key<Boolean>, value: Boolean) = put(key, value)

    fun setString(key: Preferences.Key<String>, value: String) = put(key, value)

    fun saveSelectedPackages(packages: Set<String>) = put(SettingKey.splitTunnelApps, packages)

    fun recordConnectedAt(millis: Long) = put(SettingKey.lastConnectedAt, millis)

    private fun flag(key: Preferences.Key<Boolean>): StateFlow<Boolean> =
        preferences.map { it[key] ?: false }.state()

    /**
     * An absent key reads as the empty string.
     */
    private fun string(key: Preferences.Key<String>): Flow<String> = preferences.map { it[key].orEmpty() }

    /** Maps a stored string through the PreferenceMapper variant [kind]. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> Flow<String>.mapped(kind: Int): StateFlow<T> =
        flow<Any?> { this@mapped.collect(PreferenceMapper(this, kind)) }.state() as StateFlow<T>

    /** Waits for the first value, so the flow starts with what is stored. */
    private fun <T> Flow<T>.state(): StateFlow<T> = runBlocking { stateIn(scope) }
}
