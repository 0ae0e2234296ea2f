package app.events

/** Posted after the user's avatar changed; [url] is the new avatar's link. */
class ProfileUpdated(val url: String)
