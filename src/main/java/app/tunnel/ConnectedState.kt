/*
 * A tunnel state that is up and carries its connection details.
 */
package app.tunnel

data class ConnectedState(val metadata: ConnectionMetadata) : TunnelState() {
    override fun toString(): String = "Connected(metadata=$metadata)"
}
