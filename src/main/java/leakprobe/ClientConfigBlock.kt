package leakprobe

import com.vallerel.client.core.diagnostics.LeakProbeService
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.HttpTimeout

/** The leak probe's HTTP client setup ([kind] 0): an IP lookup gives up after ten seconds. */
class ClientConfigBlock(
    private val owner: LeakProbeService,
    private val kind: Int,
) : (HttpClientConfig<*>) -> Unit {
    override fun invoke(config: HttpClientConfig<*>) {
        // Ktor's request timeout bounds the whole call, from connect to the last byte, not each
        // read.
        config.install(HttpTimeout) { requestTimeoutMillis = 10_000 }
    }
}
