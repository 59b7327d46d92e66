/*
 * Builds an AppEntry for each application the package manager reports, then returns them sorted by
 * LabelComparator. The whole of load runs inside withContext on the IO dispatcher, so a suspending
 * caller such as LoadAppsAction can await it without blocking the main thread.
 */
package app.diagnostics

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Lists the installed applications with their labels and system flag,
 * sorted by label, on the IO dispatcher.
 */
class InstalledAppsLoader(private val appContext: Context) {
    suspend fun load(): List<AppEntry> = withContext(Dispatchers.IO) {
        val packageManager = appContext.packageManager
        val packages = packageManager.getInstalledApplications(PackageManager.GET_META_DATA)
        val entries = mutableListOf<AppEntry>()
        packages.forEach { iconInfo ->
            entries += AppEntry(
                packageName = iconInfo.packageName,
                label = packageManager.getApplicationLabel(iconInfo).toString(),
                isSystem = iconInfo.flags and ApplicationInfo.FLAG_SYSTEM != 0,
            )
        }
        // sortedWith returns a new, stably sorted list that ignores case, so "apple" comes before
        // "Zoom" and equal labels keep the package manager's order.
        entries.sortedWith(LabelComparator())
    }
}
