package app.account

/**
 * Disconnects the tunnel and then starts connecting again.
 */
internal suspend fun AccountViewModel.regionChangeJob() {
    container.facade.disconnect()
    // Starts only after disconnect has returned.
    container.facade.launchConnect(false)
}
