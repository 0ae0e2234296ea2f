package app.events

/** Posted when the user has become premium: screens drop their ads and masks. */
class PremiumEvent
