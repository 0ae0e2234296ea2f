package app.db

/** The app's local data access, reached through Context.getDatabase(). */
interface AppDatabase2
