/*
 * A single shared API error whose toString drops the Error suffix.
 */
package app.api.client

data object TimeoutError : ApiException("timeout", null) {
    override fun toString(): String = "Timeout"
}
