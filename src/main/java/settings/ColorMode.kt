package settings

/** The name SwitchedTask uses for the theme setting. */
typealias ColorMode = app.settings.ThemeMode
