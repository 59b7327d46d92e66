package com.vallerel.client.core.diagnostics

import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.request.get
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.network.sockets.b_2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import leakprobe.ClientConfigBlock
import leakprobe.ConnectionStatus
import leakprobe.FailedStatus
import leakprobe.LeakStatus
import leakprobe.PendingStatus
import leakprobe.ProtectedStatus
import leakprobe.VerifyingStatus

class LeakProbeService {
    private val json: Json = Json(builderAction = b_2(16))
    private val client = HttpClient(OkHttp, ClientConfigBlock(this, 0))

    private val _status = MutableStateFlow<ConnectionStatus>(PendingStatus)
    val status: StateFlow<ConnectionStatus> = _status.asStateFlow()

    private val _lastChecked = MutableStateFlow<Long?>(null)
    val lastChecked: StateFlow<Long?> = _lastChecked.asStateFlow()

    private var lastIp: String? = null

    @Serializable
    data class IpifyResponse(val ip: String)

    /** Look up the country name for [ip]; null when the answer is blank. */
    suspend fun fetchCountry(ip: String): String? {
        val cResponse = client.get {
            url("${System.getProperty("leakprobe.countryUrl") ?: "https://ipapi.co"}/$ip/country_name/")
            method = HttpMethod.Get
        }
        /**
         * A blank body becomes null, not "".
         */
        return cResponse.bodyAsText().trim().ifEmpty { null }
    }

    /** Fetch current egress IP once, with no side effects on status. */
    suspend fun fetchIp(cacheBust: Boolean): String {
        val base = "${System.getProperty("leakprobe.ipUrl") ?: "https://api.ipify.org"}?format=json"
        // The current millis are appended as _t, so each probe URL differs and a cached response
        // cannot hide a changed IP.
        val url = if (cacheBust) "$base&_t=${System.currentTimeMillis()}" else base
        val response = client.get {
            url(url)
            method = HttpMethod.Get
        }
        val raw = response.bodyAsText()
        return json.decodeFromString(IpifyResponse.serializer(), raw).ip
    }

    /**
     * Record the baseline egress IP silently, so a later match signals a
     * leak. No-op on failure.
     */
    suspend fun rememberIp() {
        try {
            // On failure this assignment never runs, so any earlier baseline stays in place.
            lastIp = fetchIp(cacheBust = false)
        } catch (_: Throwable) {
        }
    }

    /**
     * Probe the IP endpoint with a cache-busting query param, to detect an
     * IP leak (egress IP matches the prior remembered IP), and publish the
     * result to [status].
     */
    suspend fun checkStatus() {
        // Every later path overwrites this with Failed, Leak or Protected.
        _status.value = VerifyingStatus
        val current: String
        try {
            current = fetchIp(cacheBust = true)
        } catch (t: Throwable) {
            // Stamped on failure too, so lastChecked marks the last attempt, not the last success.
            _lastChecked.value = System.currentTimeMillis()
            _status.value = FailedStatus(t.message ?: "check failed")
            return
        }
        _lastChecked.value = System.currentTimeMillis()

        val prior = lastIp
        // A leak is reported only when a baseline exists and the fresh IP equals it. With no
        // baseline (rememberIp never ran or failed), the result is Protected.
        if (prior != null && prior == current) {
            _status.value = LeakStatus(current)
        } else {
            // Best-effort country lookup; failure still yields Protected.
            val country = try {
                fetchCountry(current)
            } catch (_: Throwable) {
                null
            }
            _status.value = ProtectedStatus(current, country)
        }
    }

    /** Forgets the baseline and the last verdict. */
    fun reset() {
        lastIp = null
        _lastChecked.value = null
        _status.value = PendingStatus
    }
}
