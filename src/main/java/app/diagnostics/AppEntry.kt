package app.diagnostics

/** The name the app list's loader and rows use for [InstalledApp]. */
typealias AppEntry = InstalledApp
