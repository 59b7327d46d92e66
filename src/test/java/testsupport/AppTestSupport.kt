package testsupport

import android.os.Looper
import apiserver.ApiServer
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs the main looper, its clock in step with real time, until [check] holds, or fails after [timeoutMs]. */
fun waitFor(what: String, timeoutMs: Long = 10_000, check: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        if (check()) return
        if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
        Thread.sleep(20)
    }
}

/** Starts the stand-in API server and points the app's settings at it, before the app builds its container. */
fun startApiServer(accessTtlMillis: Long = 15 * 60_000L): ApiServer = ApiServer(accessTtlMillis = accessTtlMillis).start().also {
    System.setProperty("api.baseUrl", it.baseUrl)
    System.setProperty("leakprobe.ipUrl", it.ipServiceUrl)
    System.setProperty("leakprobe.countryUrl", it.countryServiceUrl)
}
