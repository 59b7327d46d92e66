package com.vallerel.client.core.tunnel

import app.tunnel.HttpClientConfigurer
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.statement.bodyAsText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.tunnel.StatusPoller
import kotlinx.serialization.json.Json

class ProxyListFetcher(private val tokenSupplier: () -> String?) {

    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private var job: Job? = null

    /**
     * The outbound the "auto" group uses now; null until the first answer.
     */
    private val _proxies = MutableStateFlow<String?>(null)
    val serverRegion = _proxies.asStateFlow()

    private val json = Json { ignoreUnknownKeys = true }
    private val httpClient = HttpClient(OkHttp) { HttpClientConfigurer(json)(this) }
    private val proxiesUrl = "http://127.0.0.1:9095/proxies/auto"

    /** Polls the clash API every three seconds until [stop]. */
    fun start() {
        if (job?.isActive == true) return
        job = scope.launch { StatusPoller(this@ProxyListFetcher).poll(this) }
    }

    fun stop() {
        job?.cancel()
        job = null
    }

    /** Stops polling and forgets the active outbound. */
    fun reset() {
        stop()
        _proxies.value = null
    }

    // Any failure leaves the current value untouched.
    suspend fun fetchProxies() {
        runCatching {
            val response = httpClient.get(proxiesUrl) {
                // A null or empty token sends the request with no Authorization header.
                tokenSupplier()?.takeIf { it.isNotEmpty() }?.let { header("Authorization", "Bearer $it") }
            }
            // Returns from fetchProxies itself, so a non-200 reply keeps the previous value.
            if (response.status.value != 200) return
            _proxies.value = json.decodeFromString(ActiveOutboundService.Snapshot.serializer(), response.bodyAsText()).now
        }
    }
}
