package app.theme

/** The name some screens use for [app.ui.theme.AppTheme]. */
typealias AppTheme = app.ui.theme.AppTheme
