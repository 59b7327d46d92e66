package app.settings

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey

/** The keys of the settings store. */
object SettingKey {
    /**
     * These strings are the stored names; renaming one loses any value already stored under it.
     */
    val TUTORIAL_SEEN = booleanPreferencesKey("tutorial_seen")
    val PREFERRED_REGION = stringPreferencesKey("preferred_region")
    val LANGUAGE = stringPreferencesKey("language")
    val COLOR_MODE = stringPreferencesKey("color_mode")
    val LAYOUT_MODE = stringPreferencesKey("layout_mode")
    val TUNNEL_PROTOCOL = stringPreferencesKey("tunnel_protocol")
    val START_ON_BOOT = booleanPreferencesKey("start_on_boot")

    /** The settings screen's three switches: auto-connect, connect on boot, detailed logs. */
    val firstSwitch = booleanPreferencesKey("vpn_auto")
    val secondSwitch = booleanPreferencesKey("connect_on_boot")
    val thirdSwitch = booleanPreferencesKey("detailed_logs")

    /** "include" tunnels only the selected apps; anything else tunnels all but them. */
    val includeMode = stringPreferencesKey("split_tunnel_mode")
    /**
     * Stored as a set, so a package appears at most once.
     */
    val splitTunnelApps = stringSetPreferencesKey("split_tunnel_apps")
    val lastConnectedAt = longPreferencesKey("last_connected_at")
}

/** The start-on-boot key under the name the settings screen's switch uses. */
val StartOnBoot = SettingKey.START_ON_BOOT
