/*
 * A transitional tunnel state that records why it is reconnecting.
 */
package app.tunnel

data class ReconnectingState(val reason: String) : TunnelState() {
    override fun toString(): String = "Reconnecting(reason=$reason)"
}
