/*
 * A single shared API error whose toString drops the Error suffix.
 */
package app.api.client

data object OfflineError : ApiException("offline", null) {
    override fun toString(): String = "Offline"
}
