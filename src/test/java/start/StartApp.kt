package start

import android.os.Looper
import androidx.compose.ui.test.ComposeScreen
import com.vallerel.client.app.MainActivity
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.startApiServer
import java.time.Duration
import kotlin.system.exitProcess

/**
 * The start: the app on the stand-in API server, played from standard input, one line at a time:
 * `tap <text>`, `type <field> <text>`, `wait` (lets network answers arrive) or `quit`. The screen
 * is printed first and after each line. Not a test (surefire does not pick the name); README, "Start".
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun run() {
        val server = startApiServer()
        try {
            Robolectric.buildActivity(MainActivity::class.java).setup()
            val screen = ComposeScreen.current()
            settle(screen)
            val input = System.`in`.bufferedReader()
            while (true) {
                println(screen.dump())
                print("> ")
                System.out.flush()
                val words = (input.readLine() ?: break).trim().split(' ', limit = 3)
                try {
                    when (words[0]) {
                        "tap" -> screen.click(words.drop(1).joinToString(" "))
                        "type" -> screen.type(words[1], words.getOrElse(2) { "" })
                        "wait" -> settle(screen, 2_000)
                        "quit" -> break
                        else -> println("tap <text> | type <field> <text> | wait | quit")
                    }
                    settle(screen)
                } catch (e: AssertionError) {
                    println(e.message?.lineSequence()?.first())
                } catch (e: IndexOutOfBoundsException) {
                    println("type <field> <text>")
                }
            }
        } finally {
            server.stop()
        }
    }

    /** Runs the main looper in step with real time for [millis], then the pending recompositions. */
    private fun settle(screen: ComposeScreen, millis: Long = 300) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        screen.idle()
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            val result = JUnitCore().run(StartApp::class.java)
            result.failures.forEach { System.err.println(it.trace) }
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
