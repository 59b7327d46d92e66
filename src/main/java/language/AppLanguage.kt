package language

/** The name SwitchedTask uses for the language setting: EN, ZH, SYSTEM. */
typealias AppLanguage = app.text.Localizer
