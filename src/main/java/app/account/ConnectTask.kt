package app.account

import app.api.client.ApiException

/** Signs in with the given credentials; a failure is reported through sessionMessage. */
internal suspend fun connectTask(owner: AccountViewModel, email: String, password: String) {
    owner.sessionMessage.value = null
    // Set for the duration of the sign-in attempt and reset in finally on every outcome.
    owner.signingIn.value = true
    try {
        // A login invalidates results from fetches started under the previous session. This comes
        // first: saving the session runs the login collector, which starts the new session's
        // fetches and polling.
        owner.requestGeneration++
        owner.pollingEnabled = false
        owner.container.authController.register(email, password)
    } catch (e: ApiException) {
        owner.sessionMessage.value = e.localize(owner.localizerFlow.value)
    } catch (e: Throwable) {
        // Any other failure shows its raw message, which may be null.
        owner.sessionMessage.value = e.message
    } finally {
        owner.signingIn.value = false
    }
}
