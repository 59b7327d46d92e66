/*
 * Runs the VPN service, the quick-settings tile, the boot receiver and the tunnel controller
 * together under Robolectric, with consent granted and a local API server for each test. Tests
 * start GBVpnService with intents built by VpnIntents and watch the state and error flows read
 * from the class itself. Each test stops the service afterwards. The config string is written to a
 * test file for direct starts, or to the config store's file for boot starts. The controller tests
 * go through env.facade and check that it follows the service and restarts it.
 */
package com.vallerel.client.core.tunnel

import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import apiserver.ApiServer
import app.settings.SettingKey
import app.tunnel.ConnectedState
import app.tunnel.ReconnectingState
import app.tunnel.ServiceType
import app.tunnel.TunnelState
import app.tunnel.VpnIntents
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
import org.robolectric.shadows.ShadowVpnService
import testsupport.startApiServer
import testsupport.stopVpnService
import testsupport.waitFor
import java.io.File

@RunWith(RobolectricTestRunner::class)
class TunnelServiceTest {
    private lateinit var server: ApiServer
    private val app = RuntimeEnvironment.getApplication() as ValleRelApp
    /**
     * A tun inbound plus a selector named auto whose default is the single vless outbound tokyo-1,
     * which the proxy fetcher later reports as the region.
     */
    private val config = """{"inbounds":[{"type":"tun","tag":"tun-in","address":["172.19.0.1/30"],"mtu":9000}],
        "outbounds":[{"type":"selector","tag":"auto","outbounds":["tokyo-1"],"default":"tokyo-1"},
        {"type":"vless","tag":"tokyo-1","server":"tokyo-1.vpn.example","server_port":443},{"type":"direct","tag":"direct"}]}"""

    @Before
    fun start() {
        server = startApiServer()
        // The user has given VPN consent.
        ShadowVpnService.setPrepareResult(null)
    }

    @After
    fun stop() {
        stopVpnService(app)
        server.stop()
    }

    /**
     * Rewritten on each call, so every test starts from the same file content.
     */
    private fun configFile(): File = File(app.filesDir, "test-config.json").apply { writeText(config) }

    @Test
    fun startServesClashApiAndStopDisconnects(): Unit = runBlocking {
        // The last argument is the secret the local API checks; TrafficMonitor and
        // ProxyListFetcher below present the same value.
        app.startForegroundService(VpnIntents.startIntent(app, configFile().path, null, false, "clash-secret"))
        waitFor("connected") { GBVpnService.state.value == ServiceType.Connected }
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        // Once the tunnel is up, the foreground notification's text reads connected.
        assertTrue(notifications.any { it.extras.getString("android.text") == "connected" })

        val traffic = TrafficMonitor { "clash-secret" }
        traffic.fetchConnections()
        // With the right secret, the connections fetch succeeds and marks the stats fresh.
        assertTrue(traffic.stats.value.isFresh)
        val outbound = ProxyListFetcher { "clash-secret" }
        outbound.fetchProxies()
        // The selector's current pick, tokyo-1, is reported as the server region.
        assertEquals("tokyo-1", outbound.serverRegion.value)
        // Without the secret the clash API refuses, and the rates are zeroed.
        TrafficMonitor { null }.apply { fetchConnections(); assertEquals(false, stats.value.isFresh) }

        // The tile stops a connected tunnel.
        Robolectric.buildService(GBQuickTile::class.java).create().get().onClick()
        waitFor("disconnected") { GBVpnService.state.value == ServiceType.Disconnected }
        // A stop asked for through the tile leaves no error behind.
        assertNull(GBVpnService.error.value)
    }

    @Test
    fun tileOpensTheAppWhileTheTunnelIsDown() {
        Robolectric.buildService(GBQuickTile::class.java).create().get().onClick()
        // With no tunnel up, the tile launches MainActivity instead.
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun missingConfigFails() {
        app.startForegroundService(VpnIntents.startIntent(app, File(app.filesDir, "none.json").path, null, false, "s"))
        waitFor("failed") { GBVpnService.state.value == ServiceType.Failed }
        // A missing file fails the start with an error that begins with this prefix.
        assertTrue(GBVpnService.error.value!!.startsWith("config not found: "))
    }

    @Test
    fun bootStartsOnlyWhenEnabledAndConfigKept() {
        // Until the start-on-boot setting enables it, the platform does not deliver boot to the receiver.
        val receiver = ComponentName(app, BootReceiver::class.java)
        // MATCH_DISABLED_COMPONENTS lets the package manager return the receiver while it is
        // disabled; it is then enabled directly, so the test covers the receiver's own checks.
        assertEquals(false, app.packageManager.getReceiverInfo(receiver, PackageManager.MATCH_DISABLED_COMPONENTS).enabled)
        app.packageManager.setComponentEnabledSetting(
            receiver,
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
            PackageManager.DONT_KILL_APP,
        )

        val boot = Intent(Intent.ACTION_BOOT_COMPLETED)
        app.sendBroadcast(boot)
        // Gives a start time to happen before the state is checked; with no saved config, none
        // should.
        Thread.sleep(300)
        waitFor("a start, if any") { true }
        assertEquals(ServiceType.Disconnected, GBVpnService.state.value)

        // The receiver looks for the config in the config store's file, so writing it there makes
        // the next boot connect.
        app.getEnv().configStore.configFile().apply { parentFile?.mkdirs(); writeText(config) }
        app.sendBroadcast(boot)
        waitFor("connected from boot") { GBVpnService.state.value == ServiceType.Connected }
        // A tunnel the controller did not start shows as connected all the same.
        waitFor("the controller to follow") { app.getEnv().facade.state.value is ConnectedState }
    }

    @Test
    fun controllerReconnectsAfterEachDropAndLinkLoss(): Unit = runBlocking {
        val env = app.getEnv()
        // secondSwitch turns on connectOnBoot, which the test waits for before connecting.
        env.clientSettings.setBoolean(SettingKey.secondSwitch, true)
        env.authController.register("demo@example.com", "demo-pass-1")
        server.setPaid("demo@example.com", true)
        waitFor("the setting") { env.clientSettings.connectOnBoot.value }
        env.facade.launchConnect(autoConnect = false)
        waitFor("connected") { env.facade.state.value is ConnectedState }

        // Each unexpected drop of the service reconnects, not only the first.
        repeat(2) {
            // The stop intent drops the service without going through the controller.
            app.startService(VpnIntents.stopIntent(app))
            waitFor("the drop") { env.facade.state.value == TunnelState.Disconnected }
            // Both the controller and the service must report connected before the next drop, so
            // each drop starts from a settled tunnel.
            waitFor("the reconnect") { env.facade.state.value is ConnectedState && GBVpnService.state.value == ServiceType.Connected }
        }

        // A link loss while the last reconnect is still ending is ignored, so the loss is reported until it takes.
        waitFor("the link loss") { env.connectivityMonitor.capabilityEvents.tryEmit(null); env.facade.state.value is ReconnectingState }
        waitFor("the reconnect after link loss") { env.facade.state.value is ConnectedState }
        // disconnect has updated the state by the time it returns, so the next line asserts
        // without waiting.
        env.facade.disconnect()
        assertEquals(TunnelState.Disconnected, env.facade.state.value)
    }

    @Test
    fun signedOutStartSchedulesNoConnect() {
        val env = app.getEnv()
        // Connect-on-boot is on, but no account is signed in.
        env.clientSettings.setBoolean(SettingKey.secondSwitch, true)
        waitFor("the setting") { env.clientSettings.connectOnBoot.value }
        // Gives a delayed connect time to run, so an Idle state afterwards shows that none was
        // scheduled.
        Thread.sleep(3_500)
        waitFor("the looper") { true }
        assertEquals(TunnelState.Idle, env.facade.state.value)
    }
}
