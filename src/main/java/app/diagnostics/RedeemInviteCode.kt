package app.diagnostics

import androidx.compose.runtime.MutableState
import app.account.AccountViewModel

/**
 * Redeems [code] through the view model for a form's states: [busy] is true while it runs, then
 * [result] holds the success message, [error] the refusal and [done] whether the code was redeemed.
 */
@Suppress("UNCHECKED_CAST")
internal suspend fun redeemInviteCode(
    container: AccountViewModel,
    code: String,
    source: String,
    busy: MutableState<*>,
    error: MutableState<*>,
    result: MutableState<*>,
    done: MutableState<*>,
) {
    (busy as MutableState<Boolean>).value = true
    // The message and error are read from the view model only after this call returns.
    val redeemed = container.redeemReferralCode(code, false, container.requestGeneration)
    (result as MutableState<String?>).value = container.redeemMessage.value
    (error as MutableState<String?>).value = container.redeemError.value
    (done as MutableState<Boolean>).value = redeemed
    // Cleared only after all three outcome states have been written.
    busy.value = false
}
