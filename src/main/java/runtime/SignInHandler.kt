package runtime

import app.account.AccountViewModel

/**
 * The sign-in button's click: signs in with the fields' text as it is now. kind is the merged
 * lambda's id.
 */
class SignInHandler(
    val viewModel: AccountViewModel,
    val emailState: StateHolder<String>,
    val passwordState: StateHolder<String>,
    val kind: Int,
) : () -> Unit {
    /**
     * Both fields are read at click time, not when the handler was built.
     */
    override fun invoke() = viewModel.signIn(emailState.value, passwordState.value)
}
