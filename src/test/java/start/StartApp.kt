package start

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import androidx.compose.ui.test.ComposeScreen
import com.vallerel.client.app.MainActivity
import com.vallerel.client.core.tunnel.GBQuickTile
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowVpnService
import testsupport.startApiServer
import java.time.Duration
import kotlin.system.exitProcess

/**
 * The start: the app on the stand-in API server, played from standard input, one line at a time:
 * `tap <text>`, `type <field> <text>`, `wait` (lets network answers arrive), `allow` or `deny` (answers
 * the oldest system screen the app waits on), `tile`, `boot` or `quit`. The screen is printed first and
 * after each line, then a line for each screen the app opened outside itself. Not a test (surefire does
 * not pick the name); README, "Start".
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    private val app = RuntimeEnvironment.getApplication()

    /** The system screens the app waits on, oldest first: each takes the user's answer. */
    private val waiting = ArrayDeque<(Boolean) -> Unit>()

    @Test
    fun run() {
        val server = startApiServer()
        // Until the user allows it, VpnService.prepare() hands the app Android's consent screen.
        ShadowVpnService.setPrepareResult(Intent().setClassName("com.android.vpndialogs", "com.android.vpndialogs.ConfirmDialog"))
        try {
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val screen = ComposeScreen.current()
            settle(screen)
            val input = System.`in`.bufferedReader()
            while (true) {
                println(screen.dump())
                printOpened(activity)
                print("> ")
                System.out.flush()
                // At most three parts, so text typed into a field keeps its spaces ("type email a
                // b" gives "email" and "a b"). End of input ends the session like "quit".
                val words = (input.readLine() ?: break).trim().split(' ', limit = 3)
                try {
                    when (words[0]) {
                        "tap" -> screen.click(words.drop(1).joinToString(" "))
                        "type" -> screen.type(words[1], words.getOrElse(2) { "" })
                        "wait" -> settle(screen, 2_000)
                        "allow", "deny" -> waiting.removeFirstOrNull()?.invoke(words[0] == "allow") ?: println("nothing to answer")
                        // The system binds the tile's service and hands it the click.
                        "tile" -> Robolectric.buildService(GBQuickTile::class.java).create().get().onClick()
                        "boot" -> app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
                        "quit" -> break
                        else -> println("tap <text> | type <field> <text> | wait | allow | deny | tile | boot | quit")
                    }
                    // Settles after every command, so the next dump shows its effect.
                    settle(screen)
                } catch (e: AssertionError) {
                    println(e.message?.lineSequence()?.first())
                } catch (e: IndexOutOfBoundsException) {
                    println("type <field> <text>")
                }
            }
        } finally {
            // Stops the server even when the session fails.
            server.stop()
        }
    }

    /**
     * Prints the screens opened since the last call and queues those the app waits on for an answer, each an
     * activity started for a result: a permission request (answered as Android calls onRequestPermissionsResult)
     * or the VPN consent (answered as its result; once allowed, Android remembers the consent).
     */
    private fun printOpened(activity: Activity) {
        while (true) {
            // Each call takes one started activity off the shadow's queue, so this loop drains it.
            val started = shadowOf(activity).nextStartedActivityForResult ?: break
            // A plain start (request code -1) waits for no answer.
            if (started.requestCode < 0) continue
            // No permission names means the VPN consent screen.
            val permissions = started.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)
            waiting.addLast { allowed ->
                if (permissions != null) {
                    // Granted before the callback, so a permission check made inside it already
                    // succeeds.
                    if (allowed) shadowOf(app).grantPermissions(*permissions)
                    val result = if (allowed) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
                    activity.onRequestPermissionsResult(started.requestCode, permissions, IntArray(permissions.size) { result })
                } else {
                    // Once allowed, prepare() returns null, so later connects open no consent
                    // screen.
                    if (allowed) ShadowVpnService.setPrepareResult(null)
                    shadowOf(activity).receiveResult(started.intent, if (allowed) Activity.RESULT_OK else Activity.RESULT_CANCELED, null)
                }
            }
        }
        while (true) {
            val intent = shadowOf(app).nextStartedActivity ?: break
            // orEmpty keeps non-permission screens to their action, data and class.
            val permissions = intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES).orEmpty()
            println("opened: " + (listOfNotNull(intent.action, intent.dataString, intent.component?.className) + permissions).joinToString(" "))
        }
    }

    /** Runs the main looper in step with real time for [millis], then the pending recompositions. */
    private fun settle(screen: ComposeScreen, millis: Long = 300) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            // The main looper's clock and the network threads' real time advance together, 20 ms a
            // step (the default 300 ms is about 15 steps).
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        screen.idle()
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            // Run through JUnitCore so the Robolectric runner sets up the Android environment;
            // exit code 1 on failure.
            val result = JUnitCore().run(StartApp::class.java)
            result.failures.forEach { System.err.println(it.trace) }
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
