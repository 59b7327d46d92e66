/*
 * A single shared API error whose toString drops the Error suffix.
 */
package app.api.client

data object NotAuthenticatedError : ApiException("not authenticated", null) {
    override fun toString(): String = "NotAuthenticated"
}
