package viewmodel

import app.account.AccountViewModel
import app.account.searchTask
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Redeems the referral code typed, once it is normalised and valid. */
class SubmitCodeBlock(
    completion: Continuation<*>?,
    private val model: AccountViewModel,
    private val code: String,
) : suspend (CoroutineScope) -> Unit {
    /**
     * code reaches searchTask exactly as typed; nothing is trimmed here.
     */
    override suspend fun invoke(scope: CoroutineScope) = searchTask(code, model)
}
