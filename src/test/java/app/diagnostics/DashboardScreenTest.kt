/*
 * Drives MainActivity's Compose UI under Robolectric for the signed-in demo account, finding and
 * clicking nodes by their text. @Before grants the notification permission, makes VPN preparation
 * succeed without a consent screen, starts the server and registers through the app's auth
 * controller, so each activity starts out signed in. @After stops the VPN service before stopping
 * the server.
 */
package app.diagnostics

import android.Manifest
import android.content.Intent
import androidx.compose.ui.test.ComposeScreen
import apiserver.ApiServer
import com.vallerel.client.app.MainActivity
import com.vallerel.client.app.ValleRelApp
import com.vallerel.client.core.tunnel.GBQuickTile
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowVpnService
import testsupport.startApiServer
import testsupport.stopVpnService
import testsupport.waitFor

@RunWith(RobolectricTestRunner::class)
class DashboardScreenTest {
    private lateinit var server: ApiServer
    private val app = RuntimeEnvironment.getApplication() as ValleRelApp

    @Before
    fun signIn(): Unit = runBlocking {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        ShadowVpnService.setPrepareResult(null)
        server = startApiServer()
        app.getEnv().authController.register("demo@example.com", "demo-pass-1")
    }

    @After
    fun stop() {
        stopVpnService(app)
        server.stop()
    }

    private fun start(): ComposeScreen {
        // setup takes the activity through creation to resumed, so the screen is composed before
        // ComposeScreen.current picks it up.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        return ComposeScreen.current()
    }

    @Test
    fun dashboardShowsStatusServerAndSubscription() {
        val screen = start()
        // These texts appear only after the usage and server data load, so the test polls until
        // they show.
        screen.waitFor("5.0 gb / 100.0 gb")
        screen.waitFor("auto · Tokyo")
        screen.node("disconnected")
        screen.node("manage subscription")
    }

    /** Starts the app for a paid account and connects with the dashboard's toggle. */
    private fun startConnected(): ComposeScreen {
        // The account is marked paid before the activity starts, so the first load already sees an
        // active subscription.
        server.setPaid("demo@example.com", true)
        val screen = start()
        screen.waitFor("connect")
        screen.click("connect")
        // This text appears once the tunnel is connected; the 20 000 ms limit allows for the
        // service start.
        screen.waitFor("you're on the blue pebble", 20_000)
        return screen
    }

    @Test
    fun toggleConnectsAndDisconnectsPaidAccount() {
        val screen = startConnected()
        screen.node("connected")
        screen.click("disconnect")
        // Stopping the service runs on the main looper's clock, which only testsupport's waitFor advances.
        waitFor("disconnected", 20_000) { screen.idle().find("disconnected") != null }
    }

    @Test
    fun tileStopShowsDisconnected() {
        val screen = startConnected()
        // Clicking the quick-settings tile stops the tunnel outside the app's own UI, and the
        // dashboard still has to follow the service's state back to disconnected.
        Robolectric.buildService(GBQuickTile::class.java).create().get().onClick()
        waitFor("disconnected", 20_000) { screen.idle().find("disconnected") != null }
        screen.node("connect")
    }

    @Test
    fun unpaidToggleShowsSubscriptionExpired() {
        val screen = start()
        screen.waitFor("connect")
        screen.click("connect")
        // For an unpaid account, the toggle shows the expired-subscription message instead of
        // connecting.
        screen.waitFor("your subscription has expired.", 20_000)
    }

    @Test
    fun manageSubscriptionOpensBillingPortal() {
        val screen = start()
        screen.waitFor("manage subscription")
        screen.click("manage subscription")
        // The portal opens as an ACTION_VIEW activity only after the view model has fetched the
        // URL, so the test waits for the activity to be started.
        waitFor("the billing portal") { shadowOf(app).peekNextStartedActivity() != null }
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // The portal path sits beside the API root rather than under it and ends in the user id;
        // the query is ignored here.
        assertEquals(server.baseUrl.removeSuffix("api/v1/") + "billing/u-1001", intent.data.toString().substringBefore('?'))
    }

    @Test
    fun portalErrorShowsWhenServerUnreachable() {
        val screen = start()
        screen.waitFor("manage subscription")
        // With the server stopped, the portal request fails as offline, the offline message shows
        // and no activity starts.
        server.stop()
        screen.click("manage subscription")
        screen.waitFor("you're offline.")
        assertEquals(null, shadowOf(app).peekNextStartedActivity())
    }
}
