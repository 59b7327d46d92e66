/*
 * An ApiException for a failed network transfer, carrying a detail text.
 */
package app.api.client

data class TransportError(val detail: String) : ApiException("transport: $detail", null) {
    override fun toString(): String = "Transport(detail=$detail)"
}
