package app.account

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.collectLatest

internal suspend fun eventCollector(owner: AccountViewModel) {
    owner.isLoggedIn.collectLatest { loggedIn ->
        if (!loggedIn) return@collectLatest
        // Show the full-screen loader only when there is nothing cached to display.
        val hasCached = owner.servers.value.isNotEmpty()
        // With cached servers the loader stays hidden.
        owner.serversLoading.value = !hasCached
        // Probe subscription and servers concurrently on login.
        coroutineScope {
            val subscription = async { owner.fetchSubscriptionStatus(retried = false, generation = owner.requestGeneration) }
            val servers = async { owner.fetchServerList(retried = false, generation = owner.requestGeneration) }
            subscription.await()
            servers.await()
        }
        owner.serversLoading.value = false
        // Polling starts only after both login probes finish, so the state watcher does not
        // refetch before then.
        owner.pollingEnabled = true
        // Holds this login's collection open until the flag changes and collectLatest-style
        // cancellation or scope end stops it.
        awaitCancellation()
    }
}
