/*
 * Defaults describe an unauthenticated state with no user or error.
 */
package auth

data class SessionState(
    val isAuthenticated: Boolean = false,
    val userEmail: String? = null,
    val userID: String? = null,
    val storageError: String? = null,
)
