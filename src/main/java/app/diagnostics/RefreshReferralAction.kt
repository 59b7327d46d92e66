package app.diagnostics

import app.account.AccountViewModel
import kotlinx.coroutines.CoroutineScope

/** Asks the view model to reload the referral status. */
class RefreshReferralAction(private val appViewModel: AccountViewModel) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope receiver is not used; the view model starts the refresh.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        appViewModel.refreshReferrals()
    }
}
