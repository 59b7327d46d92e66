/*
 * Sends JSON requests to a configurable service base URL through one Ktor client and turns the
 * replies into typed responses or typed errors. Each public suspend method builds an optional
 * payload and calls execute. execute joins the path to the base URL, runs the caller's builder
 * (which sets the method and body and calls applyAuthHeaders), and maps IOExceptions to network
 * errors. decodeOrThrow first lets throwForStatus turn non-2xx statuses into specific errors, then
 * decodes the body. One Json configuration is shared by request encoding, response decoding and
 * error-body parsing.
 */
package app.api.client

import app.account.UserProfile

import com.vallerel.client.core.api.AuthRefreshRequest
import com.vallerel.client.core.api.AuthRequest
import com.vallerel.client.core.api.AuthResponse
import com.vallerel.client.core.api.BillingPortalResponse
import com.vallerel.client.core.api.BugReportRequest
import com.vallerel.client.core.api.BugReportResponse
import com.vallerel.client.core.api.DeviceRegistrationRequest
import com.vallerel.client.core.api.DeviceRegistrationResponse
import com.vallerel.client.core.api.ReferralRedeemRequest
import com.vallerel.client.core.api.ReferralRedeemResponse
import com.vallerel.client.core.api.ReferralStatus
import com.vallerel.client.core.api.ServerListResponse
import com.vallerel.client.core.api.SubscriptionStatus
import com.vallerel.client.core.api.VPNConfigResponse

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive

import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class ApiClient {
    /**
     * The "api.baseUrl" system property overrides the built-in default. A trailing slash on either
     * value does not matter, because buildUrl trims it.
     */
    private val baseUrl: String = System.getProperty("api.baseUrl") ?: "https://www.service.example/api/v1/"

    /**
     * Declared before httpClient because the client's configuration block reads it during
     * construction. throwForStatus also uses it to parse error bodies, so both follow the lenient
     * defaultJson settings.
     */
    private val json: Json = defaultJson

    /**
     * Each ApiClient owns one client. With ContentNegotiation installed, setBody accepts
     * serializable objects and body<T>() decodes them through the same Json.
     */
    private val httpClient: HttpClient = HttpClient(OkHttp) {
        install(ContentNegotiation) {
            json(json)
        }
    }

    suspend fun login(
        email: String,
        password: String,
        profile: UserProfile,
    ): AuthResponse {
        // The arguments are positional, so their order must match the AuthRequest constructor's
        // parameter order.
        val payload = AuthRequest(
            email,
            password,
            profile.deviceId,
            profile.deviceName,
            profile.platform,
            profile.appVersion,
        )
        val response = execute("auth/login") {
            method = HttpMethod.Post
            contentType(ContentType.Application.Json)
            setBody(payload)
            // Login sends no bearer token, only the device id header, and only when that id is
            // non-empty.
            applyAuthHeaders(token = null, deviceId = profile.deviceId)
        }
        return response.decodeOrThrow<AuthResponse>()
    }

    suspend fun refreshAuth(
        refreshToken: String,
        deviceId: String,
    ): AuthResponse {
        val payload = AuthRefreshRequest(
            refreshToken,
            deviceId,
        )
        val response = execute("auth/refresh") {
            method = HttpMethod.Post
            contentType(ContentType.Application.Json)
            setBody(payload)
            // The refresh token travels in the request body, never as an Authorization header.
            applyAuthHeaders(token = null, deviceId = deviceId)
        }
        return response.decodeOrThrow<AuthResponse>()
    }

    suspend fun registerDevice(
        profile: UserProfile,
        authToken: String,
    ): DeviceRegistrationResponse {
        // Unlike the login payload, this one also carries osVersion and arch. It is again
        // positional, so the order must match the DeviceRegistrationRequest constructor.
        val payload = DeviceRegistrationRequest(
            profile.deviceId,
            profile.deviceName,
            profile.platform,
            profile.osVersion,
            profile.arch,
            profile.appVersion,
        )
        val response = execute("devices/register") {
            method = HttpMethod.Post
            contentType(ContentType.Application.Json)
            setBody(payload)
            // authToken is non-null here, but an empty string still leaves out the Authorization
            // header, because applyAuthHeaders skips empty values.
            applyAuthHeaders(token = authToken, deviceId = profile.deviceId)
        }
        return response.decodeOrThrow<DeviceRegistrationResponse>()
    }

    suspend fun getServers(
        authToken: String?,
        deviceId: String?,
    ): ServerListResponse {
        // Both values are nullable. When both are null or empty, the request goes out with no auth
        // headers at all.
        val response = execute("servers") {
            method = HttpMethod.Get
            applyAuthHeaders(token = authToken, deviceId = deviceId)
        }
        return response.decodeOrThrow<ServerListResponse>()
    }

    suspend fun getVpnConfig(
        authToken: String?,
        deviceId: String?,
        preferredServer: String?,
        protocolMode: String?,
    ): VPNConfigResponse {
        // Empty values add no header, and "auto" in any case is dropped. For example,
        // preferredServer "" with protocolMode "AUTO" gives an empty map, while any other
        // non-empty mode is sent unchanged.
        val extraHeaders = buildMap {
            if (!preferredServer.isNullOrEmpty()) {
                put("X-Preferred-Server", preferredServer)
            }
            if (!protocolMode.isNullOrEmpty() && !protocolMode.equals("auto", ignoreCase = true)) {
                put("X-Protocol-Mode", protocolMode)
            }
        }
        val response = execute("client/sing-box-config") {
            method = HttpMethod.Get
            applyAuthHeaders(token = authToken, deviceId = deviceId, extraHeaders = extraHeaders)
        }
        return response.decodeOrThrow<VPNConfigResponse>()
    }

    suspend fun getSubscriptionStatus(
        authToken: String?,
        deviceId: String?,
    ): SubscriptionStatus {
        val response = execute("subscription/status") {
            method = HttpMethod.Get
            applyAuthHeaders(token = authToken, deviceId = deviceId)
        }
        return response.decodeOrThrow<SubscriptionStatus>()
    }

    suspend fun getReferralStatus(
        authToken: String?,
        deviceId: String?,
    ): ReferralStatus {
        val response = execute("account/referral") {
            method = HttpMethod.Get
            applyAuthHeaders(token = authToken, deviceId = deviceId)
        }
        return response.decodeOrThrow<ReferralStatus>()
    }

    suspend fun redeemReferral(
        code: String,
        authToken: String,
        deviceId: String,
    ): ReferralRedeemResponse {
        val payload = ReferralRedeemRequest(code)
        val response = execute("account/referral/redeem") {
            method = HttpMethod.Post
            contentType(ContentType.Application.Json)
            setBody(payload)
            applyAuthHeaders(token = authToken, deviceId = deviceId)
        }
        // Only ServerError, the catch-all for unmapped statuses, is rewrapped as
        // ReferralRedeemException. Mapped errors such as NotFoundError or DeviceLimitReachedError,
        // and DecodingError, propagate unchanged.
        return try { response.decodeOrThrow<ReferralRedeemResponse>() } catch (e: ServerError) { throw ReferralRedeemException(e.body) }
    }

    suspend fun createBillingPortal(
        authToken: String,
        deviceId: String,
        returnUrl: String?,
    ): BillingPortalResponse {
        // A null returnUrl still sends a body, the empty object {}. So the request always carries
        // JSON matching its declared content type.
        val payload = if (returnUrl == null) {
            kotlinx.serialization.json.JsonObject(emptyMap())
        } else {
            buildJsonObject { put("return_url", JsonPrimitive(returnUrl)) }
        }
        val response = execute("billing-portal") {
            method = HttpMethod.Post
            contentType(ContentType.Application.Json)
            setBody(payload)
            applyAuthHeaders(token = authToken, deviceId = deviceId)
        }
        return response.decodeOrThrow<BillingPortalResponse>()
    }

    suspend fun submitBugReport(
        subject: String,
        body: String,
        accessToken: String?,
        deviceId: String?,
    ): BugReportResponse {
        // A null or empty accessToken sends the report without an Authorization header.
        val payload = BugReportRequest(
            subject,
            body,
        )
        val response = execute("bug-reports") {
            method = HttpMethod.Post
            contentType(ContentType.Application.Json)
            setBody(payload)
            applyAuthHeaders(token = accessToken, deviceId = deviceId)
        }
        return response.decodeOrThrow<BugReportResponse>()
    }

    private suspend fun execute(
        path: String,
        builder: HttpRequestBuilder.() -> Unit,
    ): HttpResponse {
        // Only IOException is translated here. Any other exception from the client propagates as
        // thrown. The builder runs after the URL is set, so it can still change the request.
        return try {
            httpClient.request {
                url(buildUrl(path))
                builder()
            }
        } catch (error: IOException) {
            throw mapNetworkException(error)
        }
    }

    private fun HttpRequestBuilder.applyAuthHeaders(
        token: String?,
        deviceId: String?,
        extraHeaders: Map<String, String> = emptyMap(),
    ) {
        // Headers are appended, not replaced, and extraHeaders go last. For example, token "abc"
        // with deviceId "d1" yields "Authorization: Bearer abc" and "X-Device-ID: d1".
        headers {
            if (!token.isNullOrEmpty()) {
                append(HttpHeaders.Authorization, "Bearer $token")
            }
            if (!deviceId.isNullOrEmpty()) {
                append("X-Device-ID", deviceId)
            }
            extraHeaders.forEach { (key, value) ->
                append(key, value)
            }
        }
    }

    private fun buildUrl(path: String): String {
        // Trimming on both sides ensures exactly one slash at the join. A base ending in "v1/" and
        // the path "/servers" give ".../v1/servers". An empty path leaves a trailing slash.
        val normalizedBase = baseUrl.trimEnd('/')
        val normalizedPath = path.trimStart('/')
        return "$normalizedBase/$normalizedPath"
    }

    /**
     * The status is checked before decoding, so an error body is never parsed as T. Any decode
     * failure, not just serialization errors, is rethrown as DecodingError, with "decode failed"
     * used when the cause has no message.
     */
    private suspend inline fun <reified T> HttpResponse.decodeOrThrow(): T {
        throwForStatus()
        return try {
            // Decoding goes through the ContentNegotiation converter, so fields the types do not
            // declare are ignored, per defaultJson.
            body<T>()
        } catch (error: Throwable) {
            throw DecodingError(error.message ?: "decode failed")
        }
    }

    private suspend fun HttpResponse.throwForStatus() {
        val code = status.value
        // Every 2xx status counts as success, including 201 and 204.
        if (code in 200..299) return
        // A failure while reading the body gives null text, which makes the message null too. A
        // blank or non-object body falls back to the raw text. For example, body "oops" yields
        // message "oops", and "   " stays "   ".
        val text = runCatching { body<String>() }.getOrNull()
        // Prefer the "error" field of a JSON body, otherwise fall back to the raw body text.
        val message = text?.takeIf { !it.isBlank() }?.let { raw ->
            runCatching {
                (json.parseToJsonElement(raw) as? JsonObject)
                    ?.get("error")
                    ?.jsonPrimitive
                    ?.contentOrNull
                    ?.takeIf { it.isNotEmpty() }
            }.getOrNull()
        } ?: text
        // Only the catch-all ServerError carries the status code and message. The mapped statuses
        // (401, 403, 402, 426, 429, 409, 404) drop the body text entirely. For example, a 500 with
        // body {"error":"boom"} yields ServerError(500, "boom"), while a 409 with the same body
        // yields DeviceLimitReachedError.
        throw when (code) {
            // These errors are used without construction, so each throw reuses the same value and
            // carries no per-request detail.
            HttpStatusCode.Unauthorized.value -> UnauthorizedError
            HttpStatusCode.Forbidden.value -> ForbiddenError
            HttpStatusCode.PaymentRequired.value -> SubscriptionExpiredError
            HttpStatusCode.UpgradeRequired.value -> ClientUpgradeRequiredError
            HttpStatusCode.TooManyRequests.value -> RateLimitedError
            HttpStatusCode.Conflict.value -> DeviceLimitReachedError
            HttpStatusCode.NotFound.value -> NotFoundError
            else -> ServerError(code, message)
        }
    }

    /**
     * A failed DNS lookup and a refused connection both count as offline. Any other IOException
     * becomes TransportError, with "io" used when the exception has no message.
     */
    private fun mapNetworkException(error: IOException): ApiException {
        return when (error) {
            is SocketTimeoutException -> TimeoutError
            is UnknownHostException -> OfflineError
            is java.net.ConnectException -> OfflineError
            else -> TransportError(error.message ?: "io")
        }
    }

    /**
     * Public so other code can encode and decode with the same settings this client uses.
     */
    companion object {
        val defaultJson: Json = Json {
            // Lets the server add response fields without breaking decoding of older types.
            ignoreUnknownKeys = true
            // Null properties are left out when encoding. A missing nullable field without a
            // default decodes as null instead of failing.
            explicitNulls = false
            // Properties still holding their default values are written anyway, so the server sees
            // every field of a request.
            encodeDefaults = true
        }
    }
}
