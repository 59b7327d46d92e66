/*
 * Keeps per-service secrets in encrypted SharedPreferences, one file per service, opened once and
 * cached. Every read, write and removal goes through getPreferences and stores a value as UTF-8
 * bytes in Base64 under the account name.
 */
package app.vpn

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import L1.b_2
import L1.c_2
import L1.d_2

/**
 * Encrypted preferences per service; values are stored Base64 encoded under
 * the account name.
 */
class SecretStorage(private val context: Context) {

    /**
     * Opened files by service; only the synchronized getPreferences touches it.
     */
    private val configPreferences = LinkedHashMap<String, SharedPreferences>()

    @Synchronized
    fun getPreferences(service: String): SharedPreferences {
        configPreferences[service]?.let { return it }
        val keyAlias = "gb_master_$service"
        // Retry without the flag if the first key cannot be created.
        val masterKey: d_2 = runCatching {
            c_2(context, keyAlias).apply {
                b()
                d = true
            }.a()
        }.getOrElse {
            c_2(context, keyAlias).apply { b() }.a()
        }
        // Characters other than letters, digits and underscore become underscores, e.g. "api.v2"
        // gives "secrets_api_v2", so distinct services such as "a.b" and "a_b" share one file.
        val fileName = "secrets_" + service.replace(Regex("[^a-zA-Z0-9_]"), "_")
        val preferences = b_2.a(context, fileName, masterKey)
        configPreferences[service] = preferences
        return preferences
    }

    fun readSecret(service: String, account: String): String? {
        val stored = getPreferences(service).getString(account, null) ?: return null
        // A value that is not valid Base64 reads as null, like a missing one, instead of throwing.
        val bytes = runCatching { Base64.decode(stored, Base64.NO_WRAP) }.getOrNull() ?: return null
        return String(bytes, Charsets.UTF_8)
    }

    fun readSecrets(service: String, accounts: List<String>): Map<String, String> {
        val out = mutableMapOf<String, String>()
        for (account in accounts) {
            // Accounts with no readable value are left out, so the map may have fewer entries than
            // accounts.
            val value = readSecret(service, account) ?: continue
            out[account] = value
        }
        return out
    }

    fun writeSecret(value: String, service: String, account: String) {
        val bytes = value.toByteArray(Charsets.UTF_8)
        getPreferences(service).edit().putString(account, Base64.encodeToString(bytes, Base64.NO_WRAP)).apply()
    }

    fun removeSecret(service: String, account: String) {
        getPreferences(service).edit().remove(account).apply()
    }
}
