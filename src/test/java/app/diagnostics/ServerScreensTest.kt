package app.diagnostics

import android.Manifest
import androidx.compose.ui.test.ComposeScreen
import androidx.compose.ui.test.Node
import apiserver.ApiServer
import com.vallerel.client.app.MainActivity
import com.vallerel.client.app.ValleRelApp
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
import testsupport.openDrawerEntry
import testsupport.startApiServer
import testsupport.waitFor

@RunWith(RobolectricTestRunner::class)
class ServerScreensTest {
    private lateinit var server: ApiServer
    private val app = RuntimeEnvironment.getApplication() as ValleRelApp
    private lateinit var screen: ComposeScreen

    @Before
    fun start(): Unit = runBlocking {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        server = startApiServer()
        app.getEnv().authController.register("demo@example.com", "demo-pass-1")
        Robolectric.buildActivity(MainActivity::class.java).setup()
        screen = ComposeScreen.current()
        screen.waitFor("tidewell")
    }

    @After
    fun stop() = server.stop()

    /** The clickable row or button that shows [text]. */
    private fun clickable(text: String): Node {
        var node = screen.node(text)
        while (node.onClick == null) node = node.parent!!
        return node
    }

    @Test
    fun choosingAServerStoresAndMarksIt() {
        // Offline at sign-in here, so the list comes with the drawer's refresh.
        openDrawerEntry(screen, "refresh")
        openDrawerEntry(screen, "servers")
        screen.waitFor("Frankfurt")
        assertEquals(listOf("auto · let tidewell pick", "→ Tokyo", "fast", " ✓"), clickable("auto · let tidewell pick").texts())
        screen.click("Frankfurt")
        screen.node("dashboard")
        waitFor("the stored choice") { app.getEnv().clientSettings.preferredRegion() == "frankfurt-1" }

        openDrawerEntry(screen, "servers")
        assertEquals(listOf("Frankfurt", "Germany · vless", "normal", " ✓"), clickable("Frankfurt").texts())
        assertEquals(listOf("auto · let tidewell pick", "→ Tokyo", "fast"), clickable("auto · let tidewell pick").texts())
    }
}
