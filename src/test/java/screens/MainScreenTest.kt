/*
 * Robolectric tests of the main screen's top bar, drawer and app-wide messages, run against a
 * local API server. Before each test, setup grants the notification permission, starts the server,
 * registers an account, builds MainActivity and waits for the brand text, so tests begin on the
 * dashboard. The server is stopped after each test. Tests act through drawer entries and clicks,
 * or write view model or auth state directly, then read the top bar subtitle, screen texts and
 * view model flags.
 */
package screens

import android.Manifest
import androidx.compose.ui.test.ComposeScreen
import apiserver.ApiServer
import app.account.AccountViewModel
import app.account.FilterTab
import com.vallerel.client.app.MainActivity
import com.vallerel.client.app.ValleRelApp
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.openDrawerEntry
import testsupport.startApiServer

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private lateinit var server: ApiServer
    private val app = RuntimeEnvironment.getApplication() as ValleRelApp
    private lateinit var vm: AccountViewModel
    private lateinit var screen: ComposeScreen

    @Before
    fun start(): Unit = runBlocking {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // This runs before register and the activity build because it sets the system properties
        // that point the app's API and probe URLs at this server.
        server = startApiServer()
        app.getEnv().authController.register("demo@example.com", "demo-pass-1")
        vm = Robolectric.buildActivity(MainActivity::class.java).setup().get().viewModel.value
        screen = ComposeScreen.current()
        screen.waitFor("tidewell")
    }

    @After
    fun stop() = server.stop()

    /** The top bar's texts: the menu button, the brand and the route as its subtitle. */
    private fun topBar() = screen.root.walk().first { it.role == "TopAppBar" }.texts()

    @Test
    fun drawerRoutesAndCloses() {
        assertEquals(listOf("menu", "tidewell", "dashboard"), topBar())
        openDrawerEntry(screen, "settings")
        assertEquals(listOf("menu", "tidewell", "settings"), topBar())
        // Picking an entry also closes the drawer, so no node with the Drawer role remains.
        assertTrue(screen.root.walk().none { it.role == "Drawer" })
        openDrawerEntry(screen, "logs")
        assertEquals("logs", topBar().last())
        openDrawerEntry(screen, "dashboard")
        assertEquals("dashboard", topBar().last())
    }

    @Test
    fun drawerSignOutAsksForConfirmation() {
        openDrawerEntry(screen, "sign out")
        assertTrue(vm.serversLoading.value)
        // The confirmation appears while the session is still logged in, and nothing is signed out
        // until it is answered.
        screen.node("sign out?")
        assertTrue(vm.isLoggedIn.value)
    }

    @Test
    fun viewModelNavigationRequestIsFollowedOnce() {
        vm.requestedPage.value = FilterTab.SERVERS
        screen.idle()
        assertEquals("servers", topBar().last())
        // The request is cleared once it is followed, so it is not applied again.
        assertNull(vm.requestedPage.value)
    }

    @Test
    fun upgradeMessageShownOnceTheVersionIsNoLongerServed() {
        // Raising the minimum to 99.0 and then refreshing yields the upgrade message and marks the
        // session expired.
        server.setMinAppVersion("99.0")
        openDrawerEntry(screen, "refresh")
        screen.waitFor("this version of chatterbox is no longer supported. download the latest from chatterbox.example.")
        assertTrue(vm.sessionExpired.value)
    }

    @Test
    fun loginStoreErrorShownUntilOkay() {
        val session = app.getEnv().authHolder.mutableState
        // Writing the error straight into the shared auth state makes the screen show it, and
        // pressing okay must clear it from both the screen and the state.
        session.value = session.value.copy(storageError = "key invalidated")
        screen.waitFor("key invalidated")
        screen.node("couldn't read the encrypted login store")
        screen.click("okay")
        assertNull(screen.find("key invalidated"))
        assertNull(session.value.storageError)
    }
}
