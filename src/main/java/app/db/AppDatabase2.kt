package app.db

/** The app's local data access, reached through Context.getDatabase(). */
interface AppDatabase2 {
    /** Stores one auto-greeting message. */
    suspend fun saveGreeting(message: String)
}
