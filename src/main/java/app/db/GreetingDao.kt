package app.db

/** The app's local data access, reached through Context.getDatabase(). */
interface GreetingDao {
    /** Stores one auto-greeting message. */
    suspend fun saveGreeting(message: String)
}
