package com.vallerel.client.core.tunnel

import app.account.StateGetter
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
import kotlinx.serialization.json.Json

class ProxyListFetcher(private val tokenSupplier: StateGetter) {

    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private var job: Job? = null

    /**
     * Null means no proxy list has been loaded yet, not an empty list.
     */
    private val _proxies = MutableStateFlow<List<ProxyNode>?>(null)
    val proxies = _proxies.asStateFlow()

    private val json = Json { ignoreUnknownKeys = true }
    private val httpClient = HttpClient(OkHttp) { HttpClientConfigurer(json)(this) }
    private val proxiesUrl = "http://127.0.0.1:9095/proxies/auto"

    // Any failure leaves the current value untouched.
    suspend fun fetchProxies() {
        runCatching {
            val response = httpClient.get(proxiesUrl) {
                // A null or empty token sends the request with no Authorization header.
                tokenSupplier()?.takeIf { it.isNotEmpty() }?.let { header("Authorization", "Bearer $it") }
            }
            // Returns from fetchProxies itself, so a non-200 reply keeps the previous list.
            if (response.status.value != 200) return
            _proxies.value = json.decodeFromString(ActiveOutboundService.Snapshot.serializer(), response.bodyAsText()).proxies
        }
    }
}
