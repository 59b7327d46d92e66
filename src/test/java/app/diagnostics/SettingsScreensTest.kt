/*
 * Tests that settings-screen actions reach the stored settings and the platform: language and
 * theme choices, switches, the boot receiver, an outside link and the split-tunnel app picker.
 * Each test launches the signed-in main activity through openSettings and opens settings from the
 * drawer. Saves land asynchronously, so tests poll the store through the settings property. The
 * activity is kept in a field so intent checks can read what it started.
 */
package app.diagnostics

import android.content.ComponentName
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import androidx.compose.ui.test.ComposeScreen
import apiserver.ApiServer
import app.settings.ThemeMode
import com.vallerel.client.app.MainActivity
import com.vallerel.client.app.ValleRelApp
import com.vallerel.client.core.tunnel.BootReceiver
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.openDrawerEntry
import testsupport.startApiServer
import testsupport.waitFor

@RunWith(RobolectricTestRunner::class)
class SettingsScreensTest {
    private lateinit var server: ApiServer
    private val app = RuntimeEnvironment.getApplication() as ValleRelApp
    /**
     * A getter, so each read fetches clientSettings from the current environment.
     */
    private val settings get() = app.getEnv().clientSettings
    private lateinit var activity: MainActivity

    @Before
    fun signIn(): Unit = runBlocking {
        server = startApiServer()
        app.getEnv().authController.register("demo@example.com", "demo-pass-1")
    }

    @After
    fun stop() = server.stop()

    /** Starts the app signed in and opens the settings screen from the drawer. */
    private fun openSettings(): ComposeScreen {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val screen = ComposeScreen.current()
        openDrawerEntry(screen, "settings")
        return screen
    }

    @Test
    fun choosingChineseTranslatesTheScreen() {
        val screen = openSettings()
        screen.click("中文")
        screen.waitFor("分应用代理")
        // The English label must also be gone, so the screen switched language rather than adding
        // a translation beside it.
        assertNull(screen.find("split tunneling"))
    }

    @Test
    fun choosingDarkSavesTheTheme() {
        openSettings().click("dark")
        // Saves are asynchronous, so the test polls the store's flow instead of asserting right
        // after the click.
        waitFor("the dark theme saved") { settings.themeMode.value == ThemeMode.DARK }
    }

    @Test
    fun aSwitchSavesItsSetting() {
        openSettings().click("detailed logs")
        waitFor("detailed logs saved") { settings.detailedLogs.value }
    }

    @Test
    fun startOnBootEnablesTheBootReceiver() {
        openSettings().click("start on boot")
        waitFor("the boot receiver enabled") {
            // Both halves must hold: the setting is saved, and the receiver component is switched
            // on in the package manager.
            settings.startOnBoot.value && app.packageManager.getComponentEnabledSetting(ComponentName(app, BootReceiver::class.java)) ==
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED
        }
    }

    @Test
    fun aLinkOpensItsPage() {
        openSettings().click("privacy policy")
        // The link is handed off as a view intent started by the activity, so the test reads it
        // from the activity's started intents.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://www.vendor.example/privacy", intent.dataString)
    }

    @Test
    fun selectingAnAppSavesTheSplitTunnelSelection() {
        // Installs a package in Robolectric's package manager so the app list has one entry with a
        // known label.
        shadowOf(app.packageManager).installPackage(
            PackageInfo().apply {
                packageName = "com.example.notes"
                applicationInfo = ApplicationInfo().apply {
                    packageName = "com.example.notes"
                    nonLocalizedLabel = "Notes"
                }
            },
        )
        val screen = openSettings()
        screen.click("split tunneling")
        screen.waitFor("Notes")
        screen.click("Notes")
        // The saved selection holds package names, not labels.
        waitFor("the selection saved") { settings.splitTunnel.selectedPackages.value == setOf("com.example.notes") }
        screen.type("search apps", "zzz")
        // A query that matches no installed app shows the empty-result message, with the query
        // quoted.
        screen.waitFor("no apps match \"zzz\".")
    }
}
