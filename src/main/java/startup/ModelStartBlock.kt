package startup

import app.account.AccountViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Opens the billing portal to manage the subscription. */
class ModelStartBlock(
    private val model: AccountViewModel,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Suspends until verifySubscription returns; the scope is not passed on.
     */
    override suspend fun invoke(scope: CoroutineScope) = model.verifySubscription()
}
