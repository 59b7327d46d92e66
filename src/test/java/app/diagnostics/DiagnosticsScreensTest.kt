/*
 * Drives the diagnostics and logs screens of a launched, signed-in app under Robolectric and
 * checks what reaches the clipboard, the share intent and the log list. Each test starts a local
 * API server and registers an account in the @Before step. It then launches the main activity and
 * opens a drawer entry through open, and the server is stopped after each test. The report checks
 * read text back from the system clipboard or through the content resolver, so they see what a
 * receiving app would get.
 */
package app.diagnostics

import android.Manifest
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.ComposeScreen
import apiserver.ApiServer
import app.log.LogSource
import com.vallerel.client.app.MainActivity
import com.vallerel.client.app.ValleRelApp
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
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
import testsupport.waitFor

@RunWith(RobolectricTestRunner::class)
class DiagnosticsScreensTest {
    /**
     * Assigned in signIn before each test and stopped in stop, so each test gets its own server.
     */
    private lateinit var server: ApiServer
    private val app = RuntimeEnvironment.getApplication() as ValleRelApp

    @Before
    fun signIn(): Unit = runBlocking {
        // Granted up front so launching the activity does not stop to ask for the notification
        // permission.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        server = startApiServer()
        // Registering leaves the account signed in, so the activity opens past the sign-in screen.
        app.getEnv().authController.register("demo@example.com", "demo-pass-1")
    }

    @After
    fun stop() = server.stop()

    private fun clipboardText(): String =
        (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString()

    /** Starts the app signed in and opens [entry] from the drawer. */
    private fun open(entry: String): Pair<MainActivity, ComposeScreen> {
        // setup() takes the activity through create, start and resume, so its Compose content
        // exists before ComposeScreen.current() is read.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val screen = ComposeScreen.current()
        // The drawer is used only after the signed-in main screen has drawn this text.
        screen.waitFor("tidewell")
        openDrawerEntry(screen, entry)
        return activity to screen
    }

    @Test
    fun copiedReportIsOnTheClipboard() {
        val (_, screen) = open("diagnostics")
        screen.click("copy report")
        val report = clipboardText()
        // Passing the report as the message prints the whole text when the assertion fails.
        assertTrue(report, report.startsWith("vallerel diagnostics"))
        assertTrue(report, "account: demo@example.com" in report)
        // No leak check has run yet, so the report carries its placeholder line.
        assertTrue(report, "leak check: not checked yet" in report)
    }

    @Test
    fun sharedReportIsAFileBehindAContentUri() {
        val (activity, screen) = open("diagnostics")
        screen.click("share report")
        // Sharing starts a chooser, and the send intent travels inside it as EXTRA_INTENT.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        val uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        // Building the expected string from the URI's own last segment checks the authority and
        // cache path while ignoring the generated file name.
        assertEquals("content://com.vallerel.client.fileprovider/cache/" + uri.lastPathSegment, uri.toString())
        // Reading through the content resolver shows the provider actually serves the file, not
        // only that a URI was built.
        val shared = app.contentResolver.openInputStream(uri)!!.use { it.reader().readText() }
        assertTrue(shared, shared.startsWith("vallerel diagnostics"))
    }

    @Test
    fun logsAreListedCopiedAndCleared() {
        val log = app.getEnv().tunnelLog
        // Written before the screen opens, so the list has to load entries that already exist.
        log.log(LogSource.SYSTEM, "first line")
        log.log(LogSource.SYSTEM, "second line")
        val (_, screen) = open("logs")
        screen.waitFor("second line")
        screen.click("copy")
        // The copied text ends with the newest line, so entries are copied oldest first.
        assertTrue(clipboardText(), clipboardText().endsWith("second line"))
        screen.click("clear")
        // Clearing updates the list asynchronously, so the test idles the screen and polls until
        // the first line is gone.
        waitFor("the cleared list") { screen.idle().find("first line") == null }
        // After clearing, the empty-list message must be shown.
        screen.node("no logs yet.")
    }
}
