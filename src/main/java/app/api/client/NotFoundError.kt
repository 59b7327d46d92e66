/*
 * A single shared API error whose toString drops the Error suffix.
 */
package app.api.client

data object NotFoundError : ApiException("not found", null) {
    override fun toString(): String = "NotFound"
}
