package core

import app.account.refreshDashboardContinuation
import kotlinx.coroutines.CoroutineScope

/** The drawer's refresh, run in the view model's scope: reloads the dashboard. */
class ModelCoroutine(private val model: MainViewModel) : suspend (CoroutineScope) -> Unit {
    /**
     * Suspends the launching coroutine until the whole dashboard reload returns.
     */
    override suspend fun invoke(scope: CoroutineScope) = model.refreshDashboardContinuation()
}
