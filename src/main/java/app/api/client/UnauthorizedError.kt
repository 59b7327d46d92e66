/*
 * A single shared API error whose toString drops the Error suffix.
 */
package app.api.client

data object UnauthorizedError : ApiException("unauthorized", null) {
    override fun toString(): String = "Unauthorized"
}
