package testsupport

import android.content.Context
import android.os.Looper
import androidx.compose.ui.test.ComposeScreen
import apiserver.ApiServer
import app.tunnel.ServiceType
import app.tunnel.VpnIntents
import com.vallerel.client.core.tunnel.GBVpnService
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs the main looper, its clock in step with real time, until [check] holds, or fails after [timeoutMs]. */
fun waitFor(what: String, timeoutMs: Long = 20_000, check: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        // The looper runs before each check, so work posted before the call counts on the first
        // check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        if (check()) return
        // The deadline is tested after the check, so a condition that holds at the deadline still
        // passes.
        if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
        Thread.sleep(20)
    }
}

/** Starts the stand-in API server and points the app's settings at it, before the app builds its container. */
fun startApiServer(accessTtlMillis: Long = 15 * 60_000L): ApiServer = ApiServer(accessTtlMillis = accessTtlMillis).start().also {
    // System properties are process-wide: the last server started wins.
    System.setProperty("api.baseUrl", it.baseUrl)
    System.setProperty("leakprobe.ipUrl", it.ipServiceUrl)
    System.setProperty("leakprobe.countryUrl", it.countryServiceUrl)
}

/** Stops the VPN service and waits until it has finished stopping, so the next test starts clean. */
fun stopVpnService(context: Context) {
    context.startService(VpnIntents.stopIntent(context))
    waitFor("the service to stop") {
        // A failed service counts as stopped too.
        GBVpnService.state.value == ServiceType.Disconnected || GBVpnService.state.value == ServiceType.Failed
    }
}

/** Runs [block] and returns what it throws, which must be a [T]. */
inline fun <reified T : Throwable> assertThrows(block: () -> Unit): T {
    try {
        block()
    } catch (e: Throwable) {
        if (e is T) return e
        throw AssertionError("expected ${T::class.simpleName}, got $e", e)
    }
    // Outside the try, so this error is not caught and returned when T is AssertionError.
    throw AssertionError("expected ${T::class.simpleName}, nothing was thrown")
}

/** Opens the drawer with the top bar's menu button and clicks [entry] in the drawer. */
fun openDrawerEntry(screen: ComposeScreen, entry: String) {
    screen.click("menu")
    val drawer = screen.root.walk().firstOrNull { it.role == "Drawer" } ?: throw AssertionError("no drawer:\n${screen.dump()}")
    var node = drawer.walk().firstOrNull { it.text == entry } ?: throw AssertionError("no \"$entry\" in the drawer:\n${screen.dump()}")
    // The text may sit inside its clickable parent, so this climbs to the first node with a click
    // handler.
    while (node.onClick == null) node = node.parent ?: throw AssertionError("\"$entry\" is not clickable")
    node.onClick!!.invoke()
    screen.idle()
}
