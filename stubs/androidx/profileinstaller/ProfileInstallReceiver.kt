// Stand-in: profileinstaller's ProfileInstallReceiver (an Android-only AAR); its result code comes from BroadcastReceiver.
package androidx.profileinstaller

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

open class ProfileInstallReceiver : BroadcastReceiver() {
    /**
     * Does nothing, unlike profileinstaller, which acts on its profile broadcasts.
     */
    override fun onReceive(context: Context, intent: Intent) {}
}
