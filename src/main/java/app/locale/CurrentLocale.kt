package app.locale

import java.util.Locale

/** The locale the device is set to. */
fun currentLocale(): Locale = Locale.getDefault()
