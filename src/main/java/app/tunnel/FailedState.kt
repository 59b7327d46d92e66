/*
 * A terminal tunnel state that holds the error behind the failure.
 */
package app.tunnel

data class FailedState(val cause: TunnelError) : TunnelState() {
    override fun toString(): String = "Failed(cause=$cause)"
}
