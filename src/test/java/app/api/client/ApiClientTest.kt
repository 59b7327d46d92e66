/*
 * Tests ApiClient directly against an in-process ApiServer: sign-in, device registration, server
 * lists, VPN configs, billing, referrals, and how HTTP statuses and transport failures become
 * typed errors. ApiClient takes its base URL from the api.baseUrl system property, so client()
 * sets the property before building the client and stopServer clears it after each test. Each test
 * gets a fresh server from @Before, and a test that needs other server settings stops that server
 * and starts its own. The suspend calls run under runBlocking. assertThrows returns the caught
 * exception so later lines can check its fields.
 */
package app.api.client

import apiserver.ApiServer
import app.account.UserProfile
import app.text.Localizer
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import testsupport.assertThrows
import java.net.InetSocketAddress
import java.net.ServerSocket

class ApiClientTest {
    private lateinit var server: ApiServer
    /**
     * The device profile sent with every call; tests copy it to vary only the device id or the app
     * version.
     */
    private val phone = UserProfile("device-1", "Pixel", "android", "15", "arm64-v8a", "1.0")

    @Before
    fun startServer() {
        server = ApiServer().start()
    }

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty("api.baseUrl")
    }

    private fun client(baseUrl: String = server.baseUrl): ApiClient {
        System.setProperty("api.baseUrl", baseUrl)
        return ApiClient()
    }

    @Test
    fun signInRegisterListServersAndRefresh(): Unit = runBlocking {
        val api = client()
        val auth = api.login("demo@example.com", "demo-pass-1", phone)
        assertEquals("demo@example.com", auth.userEmail)
        // The first device on this account is allowed; later calls such as getVpnConfig depend on
        // the device being registered.
        assertTrue(api.registerDevice(phone, auth.accessToken).deviceAllowed)

        val list = api.getServers(auth.accessToken, phone.deviceId)
        assertEquals("tokyo-1", list.recommended)
        val tokyo = list.servers.first { it.id == "tokyo-1" }
        assertEquals(443, tokyo.port)
        assertEquals(LatencyMode.FAST, tokyo.latencyMode)

        // The renewed access token works for getServers, and reusing the old refresh token
        // afterwards must fail.
        val renewed = api.refreshAuth(auth.refreshToken, phone.deviceId)
        api.getServers(renewed.accessToken, phone.deviceId)
        // A refresh token is good for one refresh only.
        assertThrows<UnauthorizedError> { api.refreshAuth(auth.refreshToken, phone.deviceId) }
    }

    @Test
    fun expiredAccessTokenIsUnauthorized(): Unit = runBlocking {
        server.stop()
        // An access lifetime of zero means every token is already expired when issued, so the
        // first authenticated call is refused.
        server = ApiServer(accessTtlMillis = 0).start()
        val api = client()
        val auth = api.login("demo@example.com", "demo-pass-1", phone)
        assertThrows<UnauthorizedError> { api.getServers(auth.accessToken, phone.deviceId) }
    }

    @Test
    fun signInRefusals(): Unit = runBlocking {
        val api = client()
        assertThrows<UnauthorizedError> { api.login("demo@example.com", "wrong", phone) }
        val empty = assertThrows<ServerError> { api.login("", "", phone) }
        assertEquals(ServerError(400, "email and password are required"), empty)
        // Correct credentials are still refused when the app version is 0.9, because the server
        // treats that version as too old.
        assertThrows<ClientUpgradeRequiredError> {
            api.login("demo@example.com", "demo-pass-1", phone.copy(appVersion = "0.9"))
        }
        // After these further wrong passwords the server rate-limits sign-in, so even the correct
        // password is refused next.
        repeat(4) { assertThrows<UnauthorizedError> { api.login("demo@example.com", "wrong", phone) } }
        assertThrows<RateLimitedError> { api.login("demo@example.com", "demo-pass-1", phone) }
    }

    @Test
    fun deviceLimitRefusesExtraDevice(): Unit = runBlocking {
        val api = client()
        // This account allows one device: the first registers, the second is refused, and the
        // registered count stays at 1.
        val auth = api.login("friend@example.com", "friend-pass-2", phone)
        assertTrue(api.registerDevice(phone, auth.accessToken).deviceAllowed)
        val second = api.registerDevice(phone.copy(deviceId = "device-2"), auth.accessToken)
        assertFalse(second.deviceAllowed)
        assertEquals(1, second.registeredDevices)
    }

    @Test
    fun singBoxConfigNeedsRegisteredPaidDevice(): Unit = runBlocking {
        val api = client()
        val token = api.login("demo@example.com", "demo-pass-1", phone).accessToken
        // Without registration the config is forbidden; once the device is registered, the unpaid
        // account gets SubscriptionExpiredError instead.
        assertThrows<ForbiddenError> { api.getVpnConfig(token, phone.deviceId, null, null) }
        api.registerDevice(phone, token)
        assertThrows<SubscriptionExpiredError> { api.getVpnConfig(token, phone.deviceId, null, "auto") }

        server.setPaid("demo@example.com", true)
        // Once the account is paid, "AUTO" resolves to the recommended server, and the returned
        // config's first inbound is a tun interface.
        val auto = api.getVpnConfig(token, phone.deviceId, null, "AUTO")
        assertEquals("tokyo-1", auto.profile)
        val inbound = auto.config["inbounds"]!!.jsonArray.first().jsonObject
        assertEquals("tun", inbound["type"]!!.jsonPrimitive.content)

        // The third argument picks a server by id and the fourth a protocol. A protocol alone
        // picks a server that offers it, an unknown id is NotFoundError, and an id paired with a
        // protocol it does not serve is a 400.
        assertEquals("saopaulo-1", api.getVpnConfig(token, phone.deviceId, null, "hysteria2").profile)
        assertEquals("frankfurt-1", api.getVpnConfig(token, phone.deviceId, "frankfurt-1", null).profile)
        assertThrows<NotFoundError> { api.getVpnConfig(token, phone.deviceId, "nowhere", null) }
        val mismatch = assertThrows<ServerError> {
            api.getVpnConfig(token, phone.deviceId, "tokyo-1", "hysteria2")
        }
        assertEquals(400, mismatch.status)
    }

    @Test
    fun subscriptionBillingAndBugReport(): Unit = runBlocking {
        val api = client()
        val token = api.login("demo@example.com", "demo-pass-1", phone).accessToken
        api.registerDevice(phone, token)
        val unpaid = api.getSubscriptionStatus(token, phone.deviceId)
        assertFalse(unpaid.active)
        assertEquals(1, unpaid.deviceCount)
        server.setPaid("demo@example.com", true)
        assertTrue(api.getSubscriptionStatus(token, phone.deviceId).active)

        // The portal URL carries the given return URL as its query.
        val portal = api.createBillingPortal(token, phone.deviceId, "https://www.vendor.example/account")
        assertTrue(portal.url.endsWith("?return_url=https://www.vendor.example/account"))

        // The server records the report's body along with the signed-in user as its reporter, and
        // bugReports exposes that record for the asserts.
        api.submitBugReport("tunnel drops", "after five minutes", token, phone.deviceId)
        val report = server.bugReports.single()
        assertEquals("after five minutes", report["body"]!!.jsonPrimitive.content)
        assertEquals("demo@example.com", report["reporter"]!!.jsonPrimitive.content)
    }

    @Test
    fun referralStatusAndRedeemRules(): Unit = runBlocking {
        val api = client()
        val demo = api.login("demo@example.com", "demo-pass-1", phone).accessToken
        val friend = api.login("friend@example.com", "friend-pass-2", phone).accessToken
        val referred = api.login("referred@example.com", "referred-pass-3", phone).accessToken

        // Returns the detail code of the ReferralRedeemException, which is the server's reason for
        // refusing.
        suspend fun refusal(code: String, token: String) =
            assertThrows<ReferralRedeemException> { api.redeemReferral(code, token, phone.deviceId) }.detail

        assertEquals("invalid_code", refusal("NOPE-0000", friend))
        assertEquals("self_redemption", refusal("DEMO-5001", demo))
        assertEquals("subscriber_referrer", refusal("DEMO-5001", referred))
        // A successful redeem credits 500 cents, and from then on the same account is refused any
        // further code as already redeemed.
        assertEquals(500, api.redeemReferral("DEMO-5001", friend, phone.deviceId).creditCents)
        assertEquals("already_redeemed", refusal("REFER-3003", friend))

        // The referrer's status counts the friend's redeem as one signup, which leaves one slot.
        val status = api.getReferralStatus(demo, phone.deviceId)
        assertEquals("DEMO-5001", status.code)
        assertEquals(1, status.signups)
        assertEquals(1, status.slotsRemaining)
    }

    @Test
    fun statusAndTransportErrorMapping(): Unit = runBlocking {
        // The handler reads status and body on every request, so answer() can change the reply
        // between calls.
        var status = 0
        var body = ""
        // Port 0 lets the system choose a free port, which is read back from fixed.address.
        val fixed = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { exchange ->
                val bytes = body.toByteArray()
                // A length of -1 tells HttpServer to send no body; any other value is the exact
                // byte count written next.
                exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
                exchange.responseBody.use { it.write(bytes) }
            }
            start()
        }
        try {
            val api = client("http://127.0.0.1:${fixed.address.port}/api/v1")
            suspend fun answer(code: Int, text: String): ApiException {
                status = code
                body = text
                return assertThrows<ApiException> { api.getServers("t", "d") }
            }
            // Mapped statuses drop the body.
            assertEquals(DeviceLimitReachedError, answer(409, """{"error":"already_redeemed"}"""))
            assertEquals(NotFoundError, answer(404, ""))
            // Any other status keeps the JSON error text, else the raw body.
            assertEquals(ServerError(500, "Boom"), answer(500, """{"error":"Boom"}"""))
            assertEquals(ServerError(503, "down for maintenance"), answer(503, "down for maintenance"))
            assertEquals(ServerError(418, ""), answer(418, ""))
            // A 200 whose body is a JSON array instead of the expected object fails as a
            // DecodingError.
            assertTrue(answer(200, "[1, 2]") is DecodingError)
        } finally {
            fixed.stop(0)
        }

        // use closes the socket, so nothing listens on that port; the connection is refused, which
        // maps to OfflineError.
        val closedPort = ServerSocket(0).use { it.localPort }
        assertThrows<OfflineError> { client("http://127.0.0.1:$closedPort/").getServers(null, null) }

        // Accepts the connection and never answers, so the read times out.
        ServerSocket(0).use { silent ->
            assertThrows<TimeoutError> { client("http://127.0.0.1:${silent.localPort}/").getServers(null, null) }
        }
    }

    @Test
    fun localizedMessages() {
        // The English form lowercases the detail and adds the status, and with a null detail it
        // shows the status alone. The Chinese form keeps the detail's original case.
        assertEquals("server error (500): boom.", ServerError(500, "Boom").localize(Localizer.EN))
        assertEquals("server error (502).", ServerError(502, null).localize(Localizer.EN))
        assertEquals("服务器错误（500）：Boom。", ServerError(500, "Boom").localize(Localizer.ZH))
        // The referral message is generic and does not include the exception's detail.
        assertEquals("we couldn't redeem that code.", ReferralRedeemException("x").localize(Localizer.EN))
    }
}
