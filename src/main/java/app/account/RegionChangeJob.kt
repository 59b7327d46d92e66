package app.account

/**
 * Disconnects the tunnel and then starts connecting again.
 */
private suspend fun AccountViewModel.regionChangeJob() {
    container.tunnel.disconnect()
    // Starts only after disconnect has returned.
    container.tunnel.launchConnect(false)
}
