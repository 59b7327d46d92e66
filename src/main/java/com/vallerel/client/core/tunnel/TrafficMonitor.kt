/*
 * Samples cumulative upload and download totals from the local clash connections endpoint, turns
 * the change between consecutive samples into byte-per-second rates, and publishes them through
 * the stats flow. start launches a single loop in an IO scope. stop and reset both cancel it; stop
 * keeps the last figures, while reset also clears them and the rate baselines.
 */
package com.vallerel.client.core.tunnel

import app.tunnel.PollingLoop
import app.tunnel.TrafficStats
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
import kotlinx.serialization.json.Json

class TrafficMonitor(private val tokenSupplier: () -> String?) {

    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private var job: Job? = null

    private val _stats = MutableStateFlow(TrafficStats())
    val stats = _stats.asStateFlow()

    /**
     * These are baselines from the previous sample, and a lastSampleTime of 0 means no sample has
     * been taken yet.
     */
    private var lastUpload = 0L
    private var lastDownload = 0L
    private var lastSampleTime = 0L
    private val httpClient = HttpClient(OkHttp) { HttpClientConfigurer(Json)(this) }
    private val connectionsUrl = "http://127.0.0.1:9095/connections"

    // Rates are bytes per second since the previous sample; the first sample reports zero rates.
    private fun applySnapshot(snapshot: TrafficStatsService.ConnectionsSnapshot) {
        val now = System.currentTimeMillis()
        var uploadRate = 0L; var downloadRate = 0L
        if (lastSampleTime > 0) {
            // Elapsed time is floored at 1 ms so two samples in the same millisecond cannot divide
            // by zero. For example, totals rising from 1000 to 4000 over 1500 ms give 3000 / 1.5 =
            // 2000 bytes per second.
            val elapsedSeconds = ((now - lastSampleTime).coerceAtLeast(1L)) / 1000.0
            // Totals that fall below the baseline would give a negative delta, so the rate is
            // clamped to zero.
            uploadRate = ((snapshot.uploadTotal - lastUpload) / elapsedSeconds).toLong().coerceAtLeast(0)
            downloadRate = ((snapshot.downloadTotal - lastDownload) / elapsedSeconds).toLong().coerceAtLeast(0)
        }
        _stats.value = TrafficStats(snapshot.uploadTotal, snapshot.downloadTotal, uploadRate, downloadRate, true)
        lastUpload = snapshot.uploadTotal; lastDownload = snapshot.downloadTotal; lastSampleTime = now
    }

    /** Polls the clash API every second until [stop]. */
    fun start() {
        // This keeps a second start call from launching a second loop.
        if (job?.isActive == true) return
        job = scope.launch { PollingLoop(this@TrafficMonitor).run() }
    }

    /** Stops polling; the last figures stay, marked stale. */
    fun stop() {
        job?.cancel()
        job = null
        _stats.value = TrafficStats.markStale(_stats.value)
    }

    /**
     * Unlike stop, this also zeroes the baselines, so the next sample is treated as the first and
     * reports zero rates.
     */
    fun reset() { job?.cancel(); job = null; _stats.value = TrafficStats(); lastUpload = 0L; lastDownload = 0L; lastSampleTime = 0L }

    suspend fun fetchConnections() {
        runCatching {
            // A null or empty token sends the request without an Authorization header.
            val response = httpClient.get(connectionsUrl) { tokenSupplier()?.takeIf { it.isNotEmpty() }?.let { header("Authorization", "Bearer $it") } }
            // The return exits fetchConnections itself, so the baselines are left as they were.
            if (response.status.value != 200) { _stats.value = TrafficStats.resetRates(_stats.value); return }
            applySnapshot(Json { ignoreUnknownKeys = true }.decodeFromString(TrafficStatsService.ConnectionsSnapshot.serializer(), response.bodyAsText()))
        }.onFailure { _stats.value = TrafficStats.resetRates(_stats.value) }
    }
}
