/*
 * Checks how MainActivity handles VPN consent and launch-time settings by driving the app's view
 * model under Robolectric. Before each test a local API server starts and a paid account is
 * registered. After each test the VPN service is stopped, then the server. Consent is simulated by
 * catching the intent the activity starts for a result and feeding a result back.
 * ShadowVpnService.setPrepareResult(null) makes the platform report consent as already given, so a
 * connect can run through to ConnectedState.
 */
package com.vallerel.client.app

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.pm.PackageManager
import apiserver.ApiServer
import app.settings.SettingKey
import app.tunnel.ConnectedState
import app.tunnel.FailedState
import app.tunnel.VpnIntents
import app.tunnel.VpnPermissionDeniedException
import com.vallerel.client.core.tunnel.BootReceiver
import com.vallerel.client.core.tunnel.GBVpnService
import app.tunnel.ServiceType
import app.tunnel.TunnelState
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
class MainActivityTest {
    private lateinit var server: ApiServer
    private val app = RuntimeEnvironment.getApplication() as ValleRelApp

    @Before
    fun signIn(): Unit = runBlocking {
        // Notifications are allowed, so the only screen the activity asks for is VPN consent.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        server = startApiServer()
        app.getEnv().authController.register("demo@example.com", "demo-pass-1")
        server.setPaid("demo@example.com", true)
    }

    @After
    fun stop() {
        // Stopping the service keeps a tunnel from one test from carrying its state into the next.
        stopVpnService(app)
        server.stop()
    }

    @Test
    fun vpnConsentAskedThroughTheActivity() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val vm = activity.viewModel.value
        vm.toggleConnection()
        // Toggling makes the activity start the consent screen for a result, and the test polls
        // until that request appears.
        waitFor("the consent screen") { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val refused = shadowOf(activity).nextStartedActivityForResult
        // Cancelling the consent screen is reported as a failure carrying
        // VpnPermissionDeniedException.
        shadowOf(activity).receiveResult(refused.intent, Activity.RESULT_CANCELED, null)
        waitFor("the refusal") { vm.tunnelState.value is FailedState }
        assertEquals(FailedState(VpnPermissionDeniedException.INSTANCE), vm.tunnelState.value)
        // The refused attempt ends on a background thread just after it reports the failure; a toggle
        // before that is ignored like any toggle while a connect runs.
        Thread.sleep(200)

        vm.toggleConnection()
        waitFor("the consent screen again") { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val granted = shadowOf(activity).nextStartedActivityForResult
        // From here the platform reports consent as given, so the granted result leads to a full
        // start.
        ShadowVpnService.setPrepareResult(null)
        shadowOf(activity).receiveResult(granted.intent, Activity.RESULT_OK, null)
        // A longer wait is allowed because a full connect has to finish.
        waitFor("connected", 20_000) { vm.tunnelState.value is ConnectedState }
    }

    @Test
    fun toggleWhileConsentIsPendingStops() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val vm = activity.viewModel.value
        vm.toggleConnection()
        waitFor("the consent screen") { shadowOf(activity).peekNextStartedActivityForResult() != null }
        // The connect is cancelled, which is no failure.
        vm.toggleConnection()
        // Polls until the state leaves the transitional states, then checks that it settled on
        // Disconnected rather than a failure.
        waitFor("the stop") { !vm.tunnelState.value.isTransitional }
        assertEquals(TunnelState.Disconnected, vm.tunnelState.value)
    }

    @Test
    fun launchAutoConnectsAndEnablesBootReceiverWhenSet() {
        val settings = app.getEnv().clientSettings
        // firstSwitch turns on vpnAuto and START_ON_BOOT turns on startOnBoot; the test waits for
        // both before launching.
        settings.setBoolean(SettingKey.firstSwitch, true)
        settings.setBoolean(SettingKey.START_ON_BOOT, true)
        waitFor("the settings") { settings.vpnAuto.value && settings.startOnBoot.value }
        // Consent is already given, so the auto-connect needs no consent screen.
        ShadowVpnService.setPrepareResult(null)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The boot receiver is already enabled when setup() returns, while the connect is waited
        // for separately below.
        assertEquals(
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
            app.packageManager.getComponentEnabledSetting(ComponentName(app, BootReceiver::class.java)),
        )
        waitFor("the auto-connect", 20_000) { activity.viewModel.value.tunnelState.value is ConnectedState }
    }
}
