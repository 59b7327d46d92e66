package viewmodel

import app.account.AccountViewModel

/** The name SwitchedTask uses for the account view model. */
typealias AppViewModel = AccountViewModel
