package auth

import app.api.client.ApiClient
import app.api.client.DeviceLimitReachedError
import app.api.client.NotAuthenticatedError
import app.core.SessionHolder
import app.core.SessionStore
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class RetryPolicy (
    private val service: ApiClient,
    private val storage: SessionHolder,
    private val deviceKeys: SessionStore,
){
    private val scope = CoroutineScope(SupervisorJob())
    private val mutex = Mutex()

    private var inFlightRefresh: CompletableDeferred<Unit>? = null
    private var generation: Int = 0

    /**
     * The session is saved only when the server allows this device; otherwise nothing is stored
     * and DeviceLimitReachedError is thrown.
     */
    suspend fun register(email: String, password: String){
        val keys = this.deviceKeys.generateKeys()
        val challenge = this.service.login(email, password, keys)
        val response = this.service.registerDevice(keys, challenge.accessToken)
        if (response.deviceAllowed){
            this.storage.saveSession(challenge)
            this.generation++
        } else {
            throw DeviceLimitReachedError
        }
    }

    /**
     * The generation is checked before and after the request, so a stale result never overwrites a
     * newer session.
     */
    private suspend fun refreshToken(expectedGeneration: Int){
        if (expectedGeneration == this.generation){
            val key = this.storage.getRefreshKey()
            val session = this.storage.platform.readSecret(key, "auth.refresh_token") ?: throw NotAuthenticatedError
            val keys = this.deviceKeys.generateKeys()
            val response = this.service.refreshAuth(session, keys.deviceId)
            // The result is only saved if the stored session did not change meanwhile
            if (expectedGeneration == this.generation){
                // The refresh token is re-read so a session saved during the request is kept.
                if (this.storage.platform.readSecret(this.storage.getRefreshKey(), "auth.refresh_token") == session){
                    this.storage.saveSession(response)
                } else {
                    throw NotAuthenticatedError
                }
            } else {
                throw NotAuthenticatedError
            }
        } else {
            throw NotAuthenticatedError
        }
    }

    suspend fun refreshCoalesced() {
        // Callers arriving while a refresh runs wait for that refresh
        val fresh = CompletableDeferred<Unit>()
        val job = this.mutex.withLock { this.inFlightRefresh.also { if (it == null) this.inFlightRefresh = fresh } }
        if (job != null){
            job.await()
        } else {
            // The deferred is published in the same lock as the check, before refreshing, so later
            // callers await it and get the same result or exception.
            val job = fresh

            try {
                this.refreshToken(this.generation)
                job.complete(Unit)
            } catch(e: Throwable) {
                job.completeExceptionally(e)
                // This is cleared on failure too, so the next call starts a new refresh instead of
                // reusing the failed one.
                this.mutex.withLock { this.inFlightRefresh = null }
                throw e
            }

            this.mutex.withLock { this.inFlightRefresh = null }
        }
    }

    /** Signs out on this device: drops the stored session and makes refreshes in flight stale. */
    fun localLogout() {
        this.generation++
        this.storage.clearSession()
    }
}
