// Stand-in: the service's HTTP API (https://www.service.example/api/v1/), a small working server on loopback.
package apiserver

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.add
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import java.net.InetSocketAddress
import java.security.MessageDigest
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Accounts and servers come from accounts.json and servers.json beside this file. Access tokens
 * expire after [accessTtlMillis] and are renewed with a one-time refresh token. Every account
 * starts unpaid; only [setPaid] (a test's own call) changes that. Errors answer {"error": "..."}.
 */
class ApiServer(port: Int = 0, private val accessTtlMillis: Long = 15 * 60_000L) {
    private class Account(
        val id: String,
        val email: String,
        val password: String,
        val planName: String,
        val totalBytes: Long,
        val usedBytes: Long,
        val deviceLimit: Int,
        val referralCode: String,
        var referredBy: String?,
    ) {
        /** Registered device ids and the app version each registered with. */
        val devices = LinkedHashMap<String, String>()
        var paidUntil: Instant? = null
        var redeemedCode: String? = null
        var failedLogins = 0
        var lockedUntil = 0L
        var configVersion = 0
    }

    private class Token(val account: Account, val expiresAt: Long)

    private class Failure(val status: Int, val error: String) : Exception(error)

    private val json = Json { ignoreUnknownKeys = true }
    private val accountData = load("accounts.json")
    private var minAppVersion = accountData["min_app_version"]!!.jsonPrimitive.content
    private val accounts = accountData["accounts"]!!.jsonArray.map { it.jsonObject }.map {
        Account(
            id = it.string("id")!!,
            email = it.string("email")!!,
            password = it.string("password")!!,
            planName = it.string("plan_name")!!,
            totalBytes = it["total_bytes"]!!.jsonPrimitive.long,
            usedBytes = it["used_bytes"]!!.jsonPrimitive.long,
            deviceLimit = it["device_limit"]!!.jsonPrimitive.int,
            referralCode = it.string("referral_code")!!,
            referredBy = it.string("referred_by"),
        )
    }
    private val serverData = load("servers.json")
    private val servers = serverData["servers"]!!.jsonArray.map { it.jsonObject }
    private val recommended = serverData.string("recommended")!!

    private val accessTokens = HashMap<String, Token>()
    private val refreshTokens = HashMap<String, Account>()

    /** Every bug report received, in order, with the reporter's email (null when anonymous). */
    val bugReports = CopyOnWriteArrayList<JsonObject>()

    private val http: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)

    val baseUrl: String get() = "http://127.0.0.1:${http.address.port}/api/v1/"

    /** The leak probe's IP services on this server: the caller's address, and its country (unknown here). */
    val ipServiceUrl: String get() = "http://127.0.0.1:${http.address.port}/ip"
    val countryServiceUrl: String get() = "http://127.0.0.1:${http.address.port}/country"

    init {
        http.createContext("/api/v1/") { exchange -> handle(exchange) }
        http.createContext("/ip") { exchange ->
            send(exchange, 200, buildJsonObject { put("ip", exchange.remoteAddress.address.hostAddress) }.toString())
        }
        http.createContext("/country/") { exchange -> send(exchange, 200, "") }
    }

    fun start(): ApiServer = apply { http.start() }

    fun stop() = http.stop(0)

    /** Raises the oldest app version served: older clients are asked to upgrade. */
    @Synchronized
    fun setMinAppVersion(version: String) {
        minAppVersion = version
    }

    /** Marks the account paid for 30 days from now, or unpaid. */
    @Synchronized
    fun setPaid(email: String, paid: Boolean) {
        account(email).paidUntil = if (paid) Instant.now().plus(30, ChronoUnit.DAYS) else null
    }

    private fun account(email: String): Account =
        accounts.first { it.email.equals(email, ignoreCase = true) }

    private fun handle(exchange: HttpExchange) {
        val (status, body) = try {
            val path = exchange.requestURI.path.removePrefix("/api/v1/").trimEnd('/')
            val request = exchange.requestBody.readBytes().decodeToString()
                .takeIf { it.isNotBlank() }?.let { json.parseToJsonElement(it).jsonObject }
                ?: JsonObject(emptyMap())
            synchronized(this) { 200 to route(exchange.requestMethod, path, exchange, request) }
        } catch (e: Failure) {
            e.status to buildJsonObject { put("error", e.error) }
        } catch (e: Exception) {
            400 to buildJsonObject { put("error", "bad request: ${e.message}") }
        }
        send(exchange, status, body.toString())
    }

    private fun send(exchange: HttpExchange, status: Int, text: String) {
        val bytes = text.toByteArray()
        exchange.responseHeaders.add("Content-Type", if (text.startsWith("{")) "application/json" else "text/plain")
        exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun route(method: String, path: String, exchange: HttpExchange, request: JsonObject): JsonObject {
        return when ("$method $path") {
            "POST auth/login" -> login(request)
            "POST auth/refresh" -> refresh(request)
            "POST devices/register" -> registerDevice(authorize(exchange), request)
            "GET servers" -> serverList(authorize(exchange))
            "GET client/sing-box-config" -> singBoxConfig(authorize(exchange), exchange)
            "GET subscription/status" -> subscription(authorize(exchange))
            "GET account/referral" -> referralStatus(authorize(exchange))
            "POST account/referral/redeem" -> redeem(authorize(exchange), request)
            "POST billing-portal" -> billingPortal(authorize(exchange), request)
            "POST bug-reports" -> bugReport(exchange, request)
            else -> throw Failure(404, "no such endpoint: $method /$path")
        }
    }

    private fun login(request: JsonObject): JsonObject {
        val email = request.string("email").orEmpty()
        val password = request.string("password").orEmpty()
        if (email.isBlank() || password.isEmpty()) throw Failure(400, "email and password are required")
        if (!atLeast(request.string("app_version").orEmpty(), minAppVersion)) {
            throw Failure(426, "this client version is no longer supported")
        }
        val account = accounts.firstOrNull { it.email.equals(email.trim(), ignoreCase = true) }
            ?: throw Failure(401, "invalid email or password")
        if (System.currentTimeMillis() < account.lockedUntil) throw Failure(429, "too many failed sign-ins")
        if (account.password != password) {
            // Five wrong passwords in a row lock the account for a minute.
            if (++account.failedLogins >= 5) {
                account.failedLogins = 0
                account.lockedUntil = System.currentTimeMillis() + 60_000L
            }
            throw Failure(401, "invalid email or password")
        }
        account.failedLogins = 0
        return issueTokens(account)
    }

    private fun refresh(request: JsonObject): JsonObject {
        // A refresh token works once: it is replaced by the new one.
        val account = refreshTokens.remove(request.string("refresh_token").orEmpty())
            ?: throw Failure(401, "refresh token is not valid")
        return issueTokens(account)
    }

    private fun issueTokens(account: Account): JsonObject {
        val access = UUID.randomUUID().toString()
        val refresh = UUID.randomUUID().toString()
        accessTokens[access] = Token(account, System.currentTimeMillis() + accessTtlMillis)
        refreshTokens[refresh] = account
        return buildJsonObject {
            put("access_token", access)
            put("refresh_token", refresh)
            put("user_email", account.email)
            put("user_id", account.id)
        }
    }

    private fun authorize(exchange: HttpExchange): Account {
        val header = exchange.requestHeaders.getFirst("Authorization") ?: throw Failure(401, "sign in first")
        val token = accessTokens[header.removePrefix("Bearer ").trim()] ?: throw Failure(401, "token is not valid")
        if (System.currentTimeMillis() >= token.expiresAt) throw Failure(401, "token expired")
        // A device that registered with an app version no longer served must upgrade.
        val version = token.account.devices[exchange.requestHeaders.getFirst("X-Device-ID")]
        if (version != null && !atLeast(version, minAppVersion)) throw Failure(426, "this client version is no longer supported")
        return token.account
    }

    private fun registerDevice(account: Account, request: JsonObject): JsonObject {
        val deviceId = request.string("device_id").orEmpty()
        if (deviceId.isBlank()) throw Failure(400, "device_id is required")
        val allowed = deviceId in account.devices || account.devices.size < account.deviceLimit
        if (allowed) account.devices[deviceId] = request.string("app_version").orEmpty()
        return buildJsonObject {
            put("device_allowed", allowed)
            put("device_limit", account.deviceLimit)
            put("registered_devices", account.devices.size)
        }
    }

    private fun serverList(account: Account): JsonObject = buildJsonObject {
        put("servers", JsonArray(servers))
        put("recommended", recommended)
    }

    /**
     * X-Preferred-Server picks the server, else the recommended one; X-Protocol-Mode, when sent,
     * must be the server's kind (auto picks the first server of that kind).
     */
    private fun singBoxConfig(account: Account, exchange: HttpExchange): JsonObject {
        val deviceId = exchange.requestHeaders.getFirst("X-Device-ID")
        if (deviceId == null || deviceId !in account.devices) throw Failure(403, "device is not registered")
        if (!paid(account)) throw Failure(402, "subscription expired")
        val preferred = exchange.requestHeaders.getFirst("X-Preferred-Server")
        val mode = exchange.requestHeaders.getFirst("X-Protocol-Mode")?.lowercase()
        val server = if (preferred != null) {
            servers.firstOrNull { it.string("id") == preferred } ?: throw Failure(404, "no server $preferred")
        } else {
            val candidates = if (mode == null) servers else servers.filter { it.string("kind") == mode }
            candidates.firstOrNull { it.string("id") == recommended } ?: candidates.firstOrNull()
                ?: throw Failure(404, "no server offers $mode")
        }
        val kind = server.string("kind")!!
        if (mode != null && mode != kind) throw Failure(400, "${server.string("id")} does not offer $mode")
        val tag = server.string("id")!!
        // Each device gets its own credential, derived from the account and the device.
        val credential = MessageDigest.getInstance("SHA-256")
            .digest("${account.id}/$deviceId".toByteArray()).joinToString("") { "%02x".format(it) }.take(32)
        val config = buildJsonObject {
            putJsonObject("log") { put("level", "info") }
            putJsonArray("inbounds") {
                addJsonObject {
                    put("type", "tun")
                    put("tag", "tun-in")
                    putJsonArray("address") { add("172.19.0.1/30") }
                    put("mtu", 9000)
                    put("auto_route", true)
                }
            }
            putJsonArray("outbounds") {
                addJsonObject {
                    put("type", "selector")
                    put("tag", "auto")
                    putJsonArray("outbounds") { add(tag) }
                    put("default", tag)
                }
                addJsonObject {
                    put("type", kind)
                    put("tag", tag)
                    put("server", server.string("host"))
                    put("server_port", server["port"]!!.jsonPrimitive.int)
                    put(if (kind == "vless") "uuid" else "password", credential)
                }
                addJsonObject {
                    put("type", "direct")
                    put("tag", "direct")
                }
            }
            putJsonObject("route") {
                put("final", "auto")
                put("auto_detect_interface", true)
            }
        }
        return buildJsonObject {
            put("config", config)
            put("profile", tag)
            put("version", ++account.configVersion)
        }
    }

    private fun paid(account: Account): Boolean = account.paidUntil?.isAfter(Instant.now()) == true

    private fun subscription(account: Account): JsonObject = buildJsonObject {
        put("plan_name", account.planName)
        put("active", paid(account))
        put("used_bytes", account.usedBytes)
        put("total_bytes", account.totalBytes)
        put("expires_at", account.paidUntil?.toString() ?: "")
        put("device_count", account.devices.size)
        put("device_limit", account.deviceLimit)
    }

    private fun referralStatus(account: Account): JsonObject {
        val signups = accounts.filter { it.redeemedCode == account.referralCode }
        return buildJsonObject {
            put("code", account.referralCode)
            put("signups", signups.size)
            put("converted", signups.count { paid(it) })
            put("dollars_per_side", DOLLARS_PER_SIDE)
            put("max_uses", MAX_USES)
            put("slots_remaining", MAX_USES - signups.size)
            put("payout_credited_at", JsonNull)
        }
    }

    /** Refusals answer 400 with the reason's marker, which the client matches. */
    private fun redeem(account: Account, request: JsonObject): JsonObject {
        val code = request.string("code").orEmpty().trim()
        val owner = accounts.firstOrNull { it.referralCode.equals(code, ignoreCase = true) }
            ?: throw Failure(400, "invalid_code")
        if (owner === account) throw Failure(400, "self_redemption")
        if (account.redeemedCode != null) throw Failure(400, "already_redeemed")
        if (account.referredBy != null) throw Failure(400, "subscriber_referrer")
        if (accounts.count { it.redeemedCode == owner.referralCode } >= MAX_USES) throw Failure(400, "exhausted")
        account.redeemedCode = owner.referralCode
        account.referredBy = owner.id
        return buildJsonObject {
            put("ok", true)
            put("credit_cents", DOLLARS_PER_SIDE * 100)
        }
    }

    /** Billing is not rebuilt: the portal is a placeholder page on this server. */
    private fun billingPortal(account: Account, request: JsonObject): JsonObject = buildJsonObject {
        val back = request.string("return_url")?.let { "?return_url=$it" }.orEmpty()
        put("url", "http://127.0.0.1:${http.address.port}/billing/${account.id}$back")
    }

    private fun bugReport(exchange: HttpExchange, request: JsonObject): JsonObject {
        val reporter = exchange.requestHeaders.getFirst("Authorization")?.let { authorize(exchange).email }
        val subject = request.string("subject").orEmpty()
        val body = request.string("body").orEmpty()
        if (subject.isBlank() && body.isBlank()) throw Failure(400, "the report is empty")
        val id = "br-${bugReports.size + 1}"
        bugReports += buildJsonObject {
            put("id", id)
            put("subject", subject)
            put("body", body)
            put("reporter", reporter)
        }
        return buildJsonObject { put("id", id) }
    }

    private fun load(name: String): JsonObject =
        json.parseToJsonElement(ApiServer::class.java.getResource(name)!!.readText()).jsonObject

    private fun JsonObject.string(key: String): String? = (this[key] as? JsonPrimitive)?.contentOrNull

    private companion object {
        const val DOLLARS_PER_SIDE = 5
        const val MAX_USES = 2

        /** Compares dotted version numbers, so "1.10" is newer than "1.9". */
        fun atLeast(version: String, minimum: String): Boolean {
            val a = version.split('.').map { it.toIntOrNull() ?: 0 }
            val b = minimum.split('.').map { it.toIntOrNull() ?: 0 }
            for (i in 0 until maxOf(a.size, b.size)) {
                val x = a.getOrElse(i) { 0 }
                val y = b.getOrElse(i) { 0 }
                if (x != y) return x > y
            }
            return true
        }
    }
}
