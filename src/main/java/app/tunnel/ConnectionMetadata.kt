/*
 * Describes an active connection. Each default is filled in when the object is constructed.
 */
package app.tunnel

data class ConnectionMetadata(
    val connectedAt: Long = System.currentTimeMillis(),
    val routeLabel: String = "fastest route",
    val serverLabel: String = "best available",
) {
    companion object {
        /**
         * Because connectedAt defaults at construction, DEFAULT keeps the time at which the
         * companion object was first initialised.
         */
        val DEFAULT = ConnectionMetadata()
    }
}
