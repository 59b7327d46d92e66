// Stand-in: androidx.security-crypto (MasterKey.Builder, MasterKey, EncryptedSharedPreferences) under its R8 names; no key store here, so plain SharedPreferences.
package L1

import android.content.Context
import android.content.SharedPreferences

/** MasterKey.Builder: [b] picks the key scheme, [d] asks for a StrongBox-backed key, [a] builds. */
class c_2(private val context: Context, private val alias: String) {
    @JvmField
    var d: Boolean = false

    fun b(): c_2 = this

    /**
     * The StrongBox request in d is ignored and no key is created.
     */
    fun a(): d_2 = d_2(alias)
}

/** MasterKey: names the key that would encrypt the file. */
class d_2(val alias: String)

/** EncryptedSharedPreferences.create: the named preferences file, unencrypted. */
object b_2 {
    @JvmStatic
    fun a(context: Context, fileName: String, masterKey: d_2): SharedPreferences =
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
}
