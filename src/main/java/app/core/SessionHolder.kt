/*
 * Keeps the signed-in session's secrets in the store under one namespace and mirrors them into the
 * session state flow. saveSession writes both tokens, then the email and the id only when present,
 * and finally marks the state authenticated. clearSession removes all four keys and resets the
 * state to its defaults.
 */
package app.core

import app.vpn.SecretStorage
import auth.SessionState
import com.vallerel.client.core.api.AuthResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The signed-in session: tokens and account in [store] under [namespace], and the state the UI
 * follows. The container sets every field before first use.
 */
class SessionHolder {
    lateinit var store: SecretStorage
    lateinit var namespace: String
    lateinit var mutableState: MutableStateFlow<SessionState>
    lateinit var state: StateFlow<SessionState>

    val platform: SecretStorage get() = store

    /**
     * The namespace itself serves as the refresh key.
     */
    fun getRefreshKey(): String = namespace

    fun accessToken(): String? = store.readSecret(namespace, "auth.access_token")

    fun saveSession(response: AuthResponse) {
        store.writeSecret(response.accessToken, namespace, "auth.access_token")
        store.writeSecret(response.refreshToken, namespace, "auth.refresh_token")
        // A null email or id writes nothing, so any value stored earlier under that key stays in
        // place.
        response.userEmail?.let { store.writeSecret(it, namespace, "auth.user_email") }
        response.userId?.let { store.writeSecret(it, namespace, "auth.user_id") }
        // The state is set only after every write, so collectors see authenticated once the tokens
        // are already stored.
        mutableState.value = SessionState(
            isAuthenticated = true,
            userEmail = response.userEmail,
            userID = response.userId,
        )
    }

    fun clearSession() {
        for (key in listOf("auth.access_token", "auth.refresh_token", "auth.user_email", "auth.user_id")) {
            store.removeSecret(namespace, key)
        }
        mutableState.value = SessionState()
    }
}
