/*
 * An ApiException for a response that could not be decoded, with a detail text.
 */
package app.api.client

data class DecodingError(val detail: String) : ApiException("decoding: $detail", null) {
    override fun toString(): String = "Decoding(detail=$detail)"
}
