/*
 * Checks the server list, referral, redeem and feedback screens of a signed-in app against a local
 * API server. The @Before step starts the server, registers an account, launches the main activity
 * and waits for its main screen. It keeps the ComposeScreen in a field that every test and the
 * clickable helper share. Tests move through the drawer by entry text and read results from the
 * screen, the stored settings, the clipboard or the requests the server recorded.
 */
package app.diagnostics

import android.Manifest
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.ui.test.ComposeScreen
import androidx.compose.ui.test.Node
import apiserver.ApiServer
import com.vallerel.client.app.MainActivity
import com.vallerel.client.app.ValleRelApp
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
    /**
     * Set in start once the activity is built, then shared by every test and by clickable.
     */
    private lateinit var screen: ComposeScreen

    @Before
    fun start(): Unit = runBlocking {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        server = startApiServer()
        app.getEnv().authController.register("demo@example.com", "demo-pass-1")
        // The built activity is not kept; tests reach it only through the screen.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        screen = ComposeScreen.current()
        screen.waitFor("tidewell")
    }

    @After
    fun stop() = server.stop()

    /** The clickable row or button that shows [text]. */
    private fun clickable(text: String): Node {
        var node = screen.node(text)
        // A text sits in a child of the row that handles the click, so the walk climbs parents
        // until one has onClick, and parent!! throws if none does. For example, "Frankfurt" climbs
        // to its server row, whose texts() then lists the name, the country line, the speed label
        // and any check mark.
        while (node.onClick == null) node = node.parent!!
        return node
    }

    @Test
    fun choosingAServerStoresAndMarksIt() {
        screen.waitFor("auto · Tokyo")
        openDrawerEntry(screen, "servers")
        // The " ✓" entry is the selection mark. At first only the auto row has it, and that row
        // also names the server auto picks and its speed label.
        assertEquals(listOf("auto · let tidewell pick", "→ Tokyo", "fast", " ✓"), clickable("auto · let tidewell pick").texts())
        screen.click("Frankfurt")
        // Choosing a server returns to the dashboard, whose node must be present.
        screen.node("dashboard")
        // The choice is saved asynchronously under its region id, not the shown name.
        waitFor("the stored choice") { app.getEnv().clientSettings.preferredRegion() == "frankfurt-1" }
        screen.waitFor("Frankfurt")

        openDrawerEntry(screen, "servers")
        assertEquals(listOf("Frankfurt", "Germany · vless", "normal", " ✓"), clickable("Frankfurt").texts())
        // The mark has moved: the Frankfurt row now ends with it, and the auto row's list is one
        // item shorter.
        assertEquals(listOf("auto · let tidewell pick", "→ Tokyo", "fast"), clickable("auto · let tidewell pick").texts())
    }

    @Test
    fun referralShowsStatusCopiesLinkAndRedeems() {
        openDrawerEntry(screen, "settings")
        screen.click("invite friends")
        // The referral code is shown once the status has loaded from the server.
        screen.waitFor("DEMO-5001")
        screen.click("copy link")
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The copied link carries the account's referral code as its ref parameter.
        assertEquals("https://examplevpn.example/?ref=DEMO-5001", clipboard.primaryClip!!.getItemAt(0).text)

        // The spaces around the code do not stop it from redeeming.
        screen.type("code", " friend-7002 ")
        screen.click("redeem")
        // The dollar sign is escaped so Kotlin does not read it as a string template.
        screen.waitFor("code redeemed. \$5 credit applied to your next invoice.")
    }

    @Test
    fun redeemRefusesShortAndUnknownCodes() {
        openDrawerEntry(screen, "settings")
        screen.click("invite friends")
        screen.type("code", " ab1 ")
        // The short code leaves the redeem button disabled, so it cannot be sent at all.
        assertFalse(clickable("redeem").enabled)
        screen.type("code", "NOPE-0000")
        screen.click("redeem")
        // A well-formed code that the server does not know is refused with this message.
        screen.waitFor("that code isn't valid.")
    }

    @Test
    fun feedbackIsSentAsABugReport() {
        openDrawerEntry(screen, "settings")
        screen.click("send feedback")
        screen.type("tell us what happened", "the tunnel drops at night")
        screen.click("send")
        // The confirmation quotes the report id that the server assigned.
        screen.waitFor("thanks, report br-1 was sent.")
        // single() fails unless exactly one report reached the server; the body is a JSON string,
        // so toString() keeps its quotes.
        assertEquals("\"the tunnel drops at night\"", server.bugReports.single()["body"].toString())
    }

    @Test
    fun feedbackShowsTheSendError() {
        openDrawerEntry(screen, "settings")
        screen.click("send feedback")
        screen.type("tell us what happened", "it crashed")
        // Stopping the server after typing makes the send itself fail, rather than the opening of
        // the screen.
        server.stop()
        screen.click("send")
        screen.waitFor("you're offline.")
        // The send button stays on screen after the error, so the user can try again.
        screen.node("send")
    }
}
