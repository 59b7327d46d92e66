package app.connectivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Semaphore
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.withContext
import java.net.InetSocketAddress
import java.net.Socket

/**
 * Periodically pings a list of servers and publishes the results.
 */
class ProbeManager {
    /* ====================================== private members ====================================== */

    /** Scope used for background work triggered by this manager. */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /** Map of ping results, keyed by `host:port`. Updated periodically. */
    private val mutableState = MutableStateFlow<Map<String, PingResult>>(emptyMap())

    /** Job responsible for periodic ping execution. */
    private var refreshJob: Job? = null

    /** Max number of concurrent probes. */
    private val maxConcurrent = 6


    /* ======================================= public readers ======================================= */

    /** public readable flow of ping results. */
    val state = mutableState.asStateFlow()


    /* ======================================= public writers ======================================= */

    /**
     * Starts or restarts the ping-refresh process.
     *
     * @param targets List of `(host, port)` entries to probe.
     */
    fun refresh(targets: List<Pair<String, Int>>) {
        // cancel existing refresh job, if any
        refreshJob?.cancel()
        // Cleared before the empty check so an empty refresh leaves no stale job reference.
        refreshJob = null

        // handle empty target list case
        if (targets.isEmpty()) {
            mutableState.value = emptyMap()
            return
        }

        // periodic probing loop
        refreshJob = scope.launch {
            while (isActive) {
                // A new semaphore per round caps each round at maxConcurrent probes, e.g. 20
                // targets run in batches of at most 6.
                val semaphore = Semaphore(maxConcurrent)
                // The probes are children of this round's job, so a cancelled round cancels them.
                val entries = targets.map { (label, port) ->
                    async {
                        semaphore.acquire()
                        try {
                            probeHost(host = label, port = port, timeout = 2000L)
                        } finally {
                            semaphore.release()
                        }
                    }
                }.awaitAll()

                // Rechecked after awaitAll so a round finishing after cancellation does not
                // overwrite newer results.
                if (!isActive) return@launch
                // Merged into the old map, so keys from earlier target lists stay until the list
                // is emptied.
                mutableState.value = mutableState.value.plus(entries.toMap())

                // Each round starts 30 seconds after the previous one finished, not on a fixed
                // schedule.
                delay(30.seconds)
            }
        }
    }

    /** Stops probing; the last results stay. */
    fun cancel() {
        refreshJob?.cancel()
        refreshJob = null
    }

    /** Stops probing and forgets every result. */
    fun clearProbes() {
        cancel()
        mutableState.value = emptyMap()
    }

    companion object {
        /** True when a TCP connection to [host]:[port] opens within [timeout] milliseconds. */
        private suspend fun probeSocket(host: String, port: Int, timeout: Long): Boolean = withContext(Dispatchers.IO) {
            runCatching { Socket().use { it.connect(InetSocketAddress(host, port), timeout.toInt()) } }.isSuccess
        }

        /**
         * Probes a single host to measure its round-trip latency.
         *
         * @param host Server domain or IP address.
         * @param port Port to connect to on the server.
         * @param timeout Maximum time to wait for a server response, in milliseconds.
         * @return `"host:port"` to [PingResult] mapping.
         */
        private suspend fun probeHost(host: String, port: Int, timeout: Long): Pair<String, PingResult> {
            val key = "$host:$port"
            val start = System.nanoTime()

            // unreachable or timed-out hosts count as failed
            val success = withTimeoutOrNull(timeout) {
                probeSocket(host, port, timeout)
            } ?: false

            // handle timeout cases
            var latency = (System.nanoTime() - start) / 1_000_000L
            // Capped at timeout, e.g. 2003 ms measured after a 2000 ms timeout is stored as 2000.
            latency = if (latency > timeout) timeout else latency
            return key to PingResult(latency, System.currentTimeMillis(), success)
        }
    }
}
