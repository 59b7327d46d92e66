package core

/** The name the tab launcher uses for [app.account.FilterTab]. */
typealias Tab = app.account.FilterTab
