package core

/** The name the drawer launchers use for [app.account.AccountViewModel]. */
typealias MainViewModel = app.account.AccountViewModel
