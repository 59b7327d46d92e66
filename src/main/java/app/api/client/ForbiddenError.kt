/*
 * A single shared API error whose toString drops the Error suffix.
 */
package app.api.client

data object ForbiddenError : ApiException("forbidden", null) {
    override fun toString(): String = "Forbidden"
}
