/*
 * Routes an activity result to one of two handlers, chosen by the discriminator fixed at
 * construction. With 0, the result must be an ActivityResult and goes to the activity's pending
 * authProvider. Otherwise it must be a Boolean grant, and a denial shows a toast and tries to open
 * the app's notification settings.
 */
package app.account

import android.content.Intent
import android.widget.Toast
import app.activity.ActivityResult
import com.vallerel.client.app.MainActivity

/**
 * Result callbacks for [MainActivity]; [discriminator] selects which result is handled.
 */
internal class ActivityCallbacks(
    val activity: MainActivity,
    private val discriminator: Int,
) {
    fun onResult(result: Any?) {
        when (discriminator) {
            0 -> {
                val aprResult = result as ActivityResult
                with(activity) {
                    authProvider?.invoke(aprResult)
                    // Cleared after the call so one pending callback runs at most once.
                    authProvider = null
                }
            }
            else -> {
                val granted = result as Boolean
                with(activity) {
                    if (!granted) {
                        Toast.makeText(
                            this,
                            "notifications off — tunnel still works, but you won't see status. enable in Settings.",
                            Toast.LENGTH_LONG,
                        ).show()
                        // A failure to start the settings screen is swallowed.
                        runCatching {
                            startActivity(
                                Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                                    .putExtra("android.provider.extra.APP_PACKAGE", packageName)
                            )
                        }
                    }
                }
            }
        }
    }
}
