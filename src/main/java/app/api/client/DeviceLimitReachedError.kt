/*
 * A single shared API error whose toString drops the Error suffix.
 */
package app.api.client

data object DeviceLimitReachedError : ApiException("device limit reached", null) {
    override fun toString(): String = "DeviceLimitReached"
}
