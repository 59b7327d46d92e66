package app.account

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.coroutineScope

internal suspend fun eventCollector(owner: AccountViewModel) {
    owner.isLoggedIn.collect { loggedIn ->
        if (!loggedIn) return@collect
        // The compare-and-set makes post-install checks run at most once, even across repeated
        // logins.
        owner.postInstallChecksOnce.compareAndSet(expect = null, update = Unit)?.let {
            owner.runPostInstallChecks()
        }
        owner.storyWarmOnce.tryClaim()
        owner.container.storyManager.warmIfOptedIn()
        // Show the full-screen loader only when there is nothing cached to display.
        val hasCached = owner.servers.value.isNotEmpty()
        // With cached servers the list refresh runs silently and the loader stays hidden.
        owner.serverLoading.value = !hasCached
        // Probe subscription and servers concurrently on login.
        coroutineScope {
            val subscription = async { owner.fetchSubscriptionStatus(silent = false, generation = owner.requestGeneration) }
            val servers = async { owner.fetchServerList(silent = hasCached, generation = owner.requestGeneration) }
            subscription.await()
            servers.await()
        }
        owner.serverLoading.value = false
        // Polling starts only after both login probes finish, so the state watcher does not
        // refetch before then.
        owner.pollingEnabled = true
        // Holds this login's collection open until the flag changes and collectLatest-style
        // cancellation or scope end stops it.
        awaitCancellation()
    }
}
