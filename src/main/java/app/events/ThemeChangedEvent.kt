package app.events

/** Posted after the light/dark theme setting changed. */
class ThemeChangedEvent
