/*
 * Adapts one upstream flow into another: each emit casts the incoming value according to the kind
 * fixed at construction and forwards a derived value to downstream, so pairing a kind with the
 * wrong upstream type fails with ClassCastException. Kinds 0 to 9 read tunnel, session or settings
 * values. Any other kind unwraps a w1.k0_2 value: c0_2 rethrows its b, c_2 emits its b, and the
 * remaining three cases throw IllegalStateException.
 */
package app.account

import androidx.datastore.preferences.core.Preferences
import app.text.Localizer
import auth.SessionState
import app.settings.ProtocolType
import app.settings.SettingKey
import app.settings.SplitTunnelMode
import app.settings.ThemeMode
import app.tunnel.ConnectedState
import app.tunnel.TunnelState
import kotlinx.coroutines.flow.FlowCollector

open class PreferenceMapper(
    val downstream: FlowCollector<Any?>,
    val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> downstream.emit(
                (value as TunnelState) is ConnectedState,
            )
            1 -> downstream.emit((value as SessionState).isAuthenticated)
            2 -> downstream.emit((value as SessionState).userEmail)
            3 -> downstream.emit((value as SessionState).storageError)
            // Matching uses the lowercased text, so "EN" and "Chinese" both map; any other text,
            // including an empty string, gives SYSTEM.
            4 -> downstream.emit(when ((value as String).lowercase()) {
                "english", "en" -> Localizer.EN
                "zh", "chinese" -> Localizer.ZH
                else -> Localizer.SYSTEM
            })
            // Picks the first ProtocolType whose key equals the stored string; an unknown key
            // falls back to AUTO.
            5 -> {
                val key = value as String
                downstream.emit(
                    ProtocolType.values().find { it.key == key }
                        ?: ProtocolType.AUTO,
                )
            }
            // Exact, case-sensitive match: only "include" gives INCLUDE, so "Include" or an empty
            // string gives EXCLUDE.
            6 -> downstream.emit(if (value as String == "include") SplitTunnelMode.INCLUDE else SplitTunnelMode.EXCLUDE)
            // A missing app set is emitted as an empty set rather than null.
            7 -> downstream.emit((value as Preferences).get(
                SettingKey.splitTunnelApps,
            ) ?: emptySet<String>())
            8 -> {
                val key = value as String
                downstream.emit(
                    ThemeMode.values().find { it.key == key }
                        ?: ThemeMode.SYSTEM,
                )
            }
            // A stored timestamp of 0 or below is emitted as null, the same as a missing key.
            9 -> downstream.emit((value as Preferences).get(
                SettingKey.lastConnectedAt,
            )?.takeIf { it > 0L })

            else -> when (val state = value as w1.k0_2<*>) {
                is w1.c0_2<*> -> throw state.b
                is w1.c_2<*> -> downstream.emit(state.b)
                is w1.Z_2, is w1.m0_2, is w1.b0_2 -> throw IllegalStateException(
                    "This is a bug in DataStore. Please file a bug at: " +
                            "https://issuetracker.google.com/issues/new?component=907884&template=1466542",
                )
            }
        }
    }
}
