/*
 * An ApiException holding the HTTP status and an optional response body.
 */
package app.api.client

data class ServerError(val status: Int, val body: String?) :
    ApiException("server $status", null) {
    override fun toString(): String = "Server(status=$status, body=$body)"
}
