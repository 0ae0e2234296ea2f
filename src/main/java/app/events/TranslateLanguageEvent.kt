package app.events

/** Translation languages of the open room were set (true) or removed (false). */
data class TranslateLanguageEvent(val hasLanguage: Boolean)
