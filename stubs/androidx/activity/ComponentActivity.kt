// Stand-in: androidx.activity ComponentActivity, an android.app.Activity that hosts one composition and result launchers.
package androidx.activity

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composition

open class ComponentActivity : Activity() {
    /** The composition [androidx.activity.compose.setContent] put on this activity. */
    var composition: Composition? = null
        internal set

    private val results = ArrayList<(Int, Intent?) -> Unit>()

    /**
     * Unlike androidx.activity, whose registry picks the request code and throws when registration
     * happens after the activity is started, this stub uses REQUEST_BASE plus the registration
     * index and checks no lifecycle state.
     */
    fun <I, O> registerForActivityResult(
        contract: ActivityResultContract<I, O>,
        callback: ActivityResultCallback<O>,
    ): ActivityResultLauncher<I> {
        val requestCode = REQUEST_BASE + results.size
        results.add { resultCode, data -> callback.onActivityResult(contract.parseResult(resultCode, data)) }
        return object : ActivityResultLauncher<I>() {
            override fun launch(input: I) {
                if (contract is ActivityResultContracts.RequestPermission) {
                    requestPermissions(arrayOf(input as String), requestCode)
                } else {
                    startActivityForResult(contract.createIntent(this@ComponentActivity, input), requestCode)
                }
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        results.getOrNull(requestCode - REQUEST_BASE)?.invoke(resultCode, data)
            ?: super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        val granted = grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
        results.getOrNull(requestCode - REQUEST_BASE)
            ?.invoke(if (granted) RESULT_OK else RESULT_CANCELED, null)
            ?: super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onDestroy() {
        composition?.dispose()
        composition = null
        super.onDestroy()
    }

    private companion object {
        const val REQUEST_BASE = 0x4000
    }
}
