/*
 * Tests session storage, token refresh and config loading, with RetryPolicy, SessionHolder,
 * SessionStore and ConfigStore running over Robolectric's context and a local ApiServer. newHolder
 * builds a holder over the same secret storage and namespace, so a second holder shows what was
 * persisted rather than what sits in memory. start creates the server, points api.baseUrl at it
 * and builds a fresh policy over a new ApiClient. It runs before each test, and again when a test
 * needs a shorter token lifetime.
 */
package app.core

import apiserver.ApiServer
import app.api.client.ApiClient
import app.api.client.DeviceLimitReachedError
import app.api.client.NotAuthenticatedError
import app.api.client.SubscriptionExpiredError
import app.api.client.UnauthorizedError
import app.config.ConfigAuthException
import app.config.ConfigStore
import app.config.RefreshFailure
import app.vpn.SecretStorage
import auth.RetryPolicy
import auth.SessionState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import testsupport.assertThrows
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SessionAndConfigTest {
    private lateinit var server: ApiServer
    private val context = RuntimeEnvironment.getApplication()
    private val secrets = SecretStorage(context)
    private val device = SessionStore(context, secrets)
    private val holder = newHolder()
    private lateinit var policy: RetryPolicy

    private fun newHolder() = SessionHolder().apply {
        store = secrets
        namespace = "com.vallerel.client"
        mutableState = MutableStateFlow(SessionState())
        // state is set to mutableState itself, so anything written to mutableState is read back
        // through state.
        state = mutableState
    }

    private fun start(accessTtlMillis: Long = 60_000) {
        server = ApiServer(accessTtlMillis = accessTtlMillis).start()
        System.setProperty("api.baseUrl", server.baseUrl)
        policy = RetryPolicy(ApiClient(), holder, device)
    }

    @Before
    fun startServer() = start()

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty("api.baseUrl")
    }

    @Test
    fun signInStoresSessionThatAnotherHolderReads(): Unit = runBlocking {
        policy.register("demo@example.com", "demo-pass-1")
        assertEquals(SessionState(true, "demo@example.com", "u-1001"), holder.state.value)
        val token = holder.accessToken()!!
        // A fresh holder reads the same token back from storage, which shows the token was
        // persisted and not only held in memory.
        assertEquals(token, newHolder().accessToken())
        assertEquals(device.current(), SessionStore(context, secrets).current())
    }

    @Test
    fun localLogoutAndDeviceLimit(): Unit = runBlocking {
        policy.register("friend@example.com", "friend-pass-2")
        policy.localLogout()
        assertNull(newHolder().accessToken())
        assertFalse(holder.state.value.isAuthenticated)
        // With the session cleared there is no refresh token to send, so the refresh fails with
        // NotAuthenticatedError before any request is made.
        assertThrows<NotAuthenticatedError> { policy.refreshCoalesced() }

        // A new device id is a second device, past this account's limit of one: nothing is stored.
        val before = device.current()
        device.resetDeviceId()
        assertNotEquals(before, device.current())
        assertThrows<DeviceLimitReachedError> { policy.register("friend@example.com", "friend-pass-2") }
        assertNull(holder.accessToken())
    }

    @Test
    fun concurrentRefreshesShareOneRequest(): Unit = runBlocking {
        policy.register("demo@example.com", "demo-pass-1")
        val old = holder.accessToken()
        // The server takes each refresh token once, so a second refresh of the same token would fail.
        coroutineScope { List(4) { async(Dispatchers.IO) { policy.refreshCoalesced() } }.awaitAll() }
        // All four calls succeed and the token changes, so they shared one refresh.
        assertNotEquals(old, holder.accessToken())
        // The shared refresh left a new refresh token behind, so one more refresh still succeeds.
        policy.refreshCoalesced()
    }

    @Test
    fun configLoadWritesFileAndRefreshesAfterExpiry(): Unit = runBlocking {
        server.stop()
        // A 1 500 ms access lifetime lets the test wait past expiry with the 1 600 ms sleep below.
        start(accessTtlMillis = 1_500)
        val profiles = mutableListOf<String>()
        // The lambdas are read on every load, so the token lambda picks up the sign-in and
        // refreshes that happen later in the test, and each loaded profile is appended to
        // profiles.
        val configs = ConfigStore(
            ApiClient(),
            { context.filesDir },
            { device.current() },
            { holder.accessToken() },
            { profiles += it },
            { null },
            { "auto" },
        )
        // Without a token the load fails with ConfigAuthException. Once signed in, server refusals
        // come wrapped in RefreshFailure, with the API error as its detail.
        assertThrows<ConfigAuthException> { configs.load() }
        policy.register("demo@example.com", "demo-pass-1")
        val unpaid = assertThrows<RefreshFailure> { configs.load() }
        assertEquals(SubscriptionExpiredError, unpaid.detail)

        server.setPaid("demo@example.com", true)
        val snapshot = configs.load()
        assertEquals("tokyo-1", snapshot.profile)
        assertTrue(snapshot.file.readText().contains("\"type\":\"tun\""))
        // The profile callback ran exactly once, with the loaded profile.
        assertEquals(listOf("tokyo-1"), profiles)

        Thread.sleep(1_600)
        val expired = assertThrows<RefreshFailure> { configs.load() }
        // After expiry the stored token is refused. After an explicit refresh, the next load
        // succeeds as version 2, one past the first successful load.
        assertEquals(UnauthorizedError, expired.detail)
        policy.refreshCoalesced()
        assertEquals(2, configs.load().version)

        // clear removes the config file from disk.
        configs.clear()
        assertFalse(configs.configFile().exists())
    }
}
