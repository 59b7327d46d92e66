/*
 * A tunnel error that wraps a free-form detail string.
 */
package app.tunnel

data class UnknownError(val detail: String) : TunnelError("unknown: $detail") {
    override fun toString(): String = "Unknown(detail=$detail)"
}
