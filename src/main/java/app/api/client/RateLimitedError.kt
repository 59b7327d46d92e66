/*
 * A single shared API error whose toString drops the Error suffix.
 */
package app.api.client

data object RateLimitedError : ApiException("rate limited", null) {
    override fun toString(): String = "RateLimited"
}
