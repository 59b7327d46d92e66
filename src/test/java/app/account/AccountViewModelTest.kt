/*
 * Exercises the account view model end to end against a local API server under Robolectric. Each
 * test starts a server, builds the view model over the app's environment, drives it through its
 * public calls and then polls its state flows with waitFor until the expected value appears.
 * signedIn bundles the server start and sign-in that most tests share. Suspend calls go through
 * the run helper, so they execute in the view model's own scope on the main looper and hand their
 * result or exception back to the test thread.
 */
package app.account

import android.os.Looper
import apiserver.ApiServer
import app.connectivity.OfflineState
import app.connectivity.Online
import app.tunnel.ConnectedState
import app.tunnel.FailedState
import app.tunnel.SubscriptionExpiredException
import app.tunnel.TunnelState
import com.vallerel.client.app.ValleRelApp
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowVpnService
import testsupport.startApiServer
import testsupport.waitFor
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AccountViewModelTest {
    private lateinit var server: ApiServer
    private val app = RuntimeEnvironment.getApplication() as ValleRelApp

    /**
     * Starts the server with the given access-token lifetime, signs in and blocks until isLoggedIn
     * turns true. Passing a small accessTtlMillis, as the expired-token test does with 1 000 ms,
     * gives the session a token that runs out within the test.
     */
    private fun signedIn(email: String = "demo@example.com", password: String = "demo-pass-1", accessTtlMillis: Long = 60_000): AccountViewModel {
        server = startApiServer(accessTtlMillis)
        val vm = AccountViewModel(app.getEnv())
        vm.signIn(email, password)
        waitFor("sign-in") { vm.isLoggedIn.value }
        return vm
    }

    /**
     * server is lateinit, so each test must assign it before this runs, or the read throws
     * UninitializedPropertyAccessException.
     */
    @After
    fun stopServer() = server.stop()

    @Test
    fun signInErrorsAndSignOut() {
        server = startApiServer()
        val vm = AccountViewModel(app.getEnv())
        // The server refuses an empty password with status 400, and the view model shows that
        // server text, localized, as the session message.
        vm.signIn("demo@example.com", "")
        waitFor("the empty-field error") { vm.sessionMessage.value != null }
        assertEquals("server error (400): email and password are required.", vm.sessionMessage.value)
        vm.signIn("demo@example.com", "wrong")
        // A wrong password shows the expired-session text rather than a separate error, and the
        // user stays signed out.
        waitFor("the wrong-password error") { vm.sessionMessage.value == "your session expired. sign in again." }
        assertFalse(vm.isLoggedIn.value)

        vm.signIn("demo@example.com", "demo-pass-1")
        waitFor("sign-in") { vm.isLoggedIn.value && vm.accountEmail.value == "demo@example.com" }
        vm.signOut()
        waitFor("sign-out") { !vm.isLoggedIn.value }
        // Signing out must also drop the stored access token, not only flip isLoggedIn.
        assertEquals(null, app.getEnv().authHolder.accessToken())
    }

    @Test
    fun signedInOfflineThePollFetchesOnceOnline() {
        server = startApiServer()
        val network = app.getEnv().connectivityMonitor.mutableState
        // With the network marked offline before sign-in, the server list is expected to stay
        // empty after sign-in.
        network.value = OfflineState
        val vm = AccountViewModel(app.getEnv())
        vm.signIn("demo@example.com", "demo-pass-1")
        waitFor("sign-in") { vm.isLoggedIn.value }
        assertTrue(vm.servers.value.isEmpty())
        network.value = Online("wifi")
        // Idling the main looper for 61 seconds of fake time lets the periodic poll run now that
        // the network is back, and its fetch is expected to fill the list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        waitFor("the poll's fetch") { vm.servers.value.isNotEmpty() }
    }

    @Test
    fun dashboardRefreshFetchesSubscriptionServersAndSession() {
        val vm = signedIn()
        // Marking the account paid on the server before the refresh is what makes the subscription
        // status read as active afterwards.
        server.setPaid("demo@example.com", true)
        vm.refresh()
        waitFor("the refresh") { vm.dashboardRefreshMessage.value == "dashboard refreshed." }
        assertTrue(vm.subscriptionStatus.value!!.active)
        assertEquals("tokyo-1", vm.recommendedRegion.value)
        assertEquals(3, vm.servers.value.size)
        // Besides the view model's flows, the refresh also writes the tunnel config file to disk.
        assertTrue(app.getEnv().configStore.configFile().exists())
    }

    @Test
    fun toggleConnectsPaidAccountAndRefusesUnpaid() {
        // A null prepare result makes VPN permission count as already granted, so the toggle can
        // go straight to connecting without a consent screen.
        ShadowVpnService.setPrepareResult(null)
        val vm = signedIn()
        vm.toggleConnection()
        waitFor("the unpaid error") { vm.tunnelState.value is FailedState }
        // An unpaid account ends in FailedState carrying the SubscriptionExpiredException
        // singleton, and no connection is made.
        assertEquals(FailedState(SubscriptionExpiredException.INSTANCE), vm.tunnelState.value)

        server.setPaid("demo@example.com", true)
        vm.toggleConnection()
        // Connecting and disconnecting get a 20 000 ms limit, longer than the default, because
        // they start and stop the tunnel service.
        waitFor("connected", 20_000) { vm.tunnelState.value is ConnectedState }
        vm.toggleConnection()
        waitFor("disconnected", 20_000) { vm.tunnelState.value == TunnelState.Disconnected }
    }

    @Test
    fun referralStatusAndRedeem() {
        val vm = signedIn()
        vm.refreshReferrals()
        waitFor("the referral status") { vm.referralStatus.value != null }
        assertEquals("DEMO-5001", vm.referralStatus.value!!.code)
        // A padded, lower-case code still redeems, so the input is normalised before it is sent.
        vm.redeemReferralCode(" friend-7002 ")
        waitFor("the redeem") { vm.redeemMessage.value != null }
        assertEquals("code redeemed. \$5 credit applied to your next invoice.", vm.redeemMessage.value)
        // Waiting for redeemLoading to clear ensures the follow-up status refresh has finished
        // before the second redeem starts.
        waitFor("the status refresh") { !vm.redeemLoading.value }
        vm.redeemReferralCode("REFER-3003")
        waitFor("the refusal") { vm.redeemError.value != null }
        assertEquals("you've already redeemed a code.", vm.redeemError.value)
    }

    @Test
    fun billingPortalAndBugReport() {
        val vm = signedIn()
        // The portal URL ends in the user id's billing path followed by the return URL that the
        // view model supplies.
        val url = vm.run { vm.openBillingPortal() }!!
        assertTrue(url.endsWith("/billing/u-1001?return_url=https://www.vendor.example/account"))
        // The returned id must match the id of the single report the server recorded; trim removes
        // the quotes that toString leaves around a JSON string.
        val report = vm.run { vm.submitBugReport("tunnel drops", "every hour", false, vm.requestGeneration) }
        assertEquals(server.bugReports.single()["id"].toString().trim('"'), report.id)
    }

    /** Runs [block] in the view model's scope, on the main looper, as the screens do. */
    private fun <T> AccountViewModel.run(block: suspend () -> T): T {
        // result stays null until the launched block finishes. runCatching keeps any thrown
        // exception, so getOrThrow rethrows it on the test thread instead of losing it in the
        // scope.
        var result: Result<T>? = null
        viewModelScope.launch { result = runCatching { block() } }
        waitFor("the call") { result != null }
        return result!!.getOrThrow()
    }

    @Test
    fun expiredTokenRetriesOnceAfterRefresh() {
        // A one-second token lifetime followed by a 1.1-second sleep ensures the stored access
        // token has expired before the call.
        val vm = signedIn(accessTtlMillis = 1_000)
        val token = app.getEnv().authHolder.accessToken()
        Thread.sleep(1_100)
        // The call still returns true, and the stored token changes, because the expired token led
        // to one refresh and a retry.
        assertTrue(vm.run { vm.fetchSubscriptionStatus(false, vm.requestGeneration) })
        assertTrue(token != app.getEnv().authHolder.accessToken())
    }

    @Test
    fun upgradeRequiredMarksSessionExpired() {
        val vm = signedIn()
        // A minimum version above the client's makes the call fail. The view model then answers
        // false and sets sessionExpired, which MainScreen reads to show the upgrade message.
        server.setMinAppVersion("2.0")
        assertFalse(vm.run { vm.fetchSubscriptionStatus(false, vm.requestGeneration) })
        assertTrue(vm.sessionExpired.value)
    }
}
