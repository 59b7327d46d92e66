package app.connectivity

/**
 * Connected state reported for a usable network.
 *
 * @property interfaceLabel Label describing the network interface in use.
 */
data class Online(
    val interfaceLabel: String,
) : DeviceInfo()
