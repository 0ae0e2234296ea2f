/*
 * Opens an SQLite file under the configured name and creates the auto_greeting table on first
 * open, then serves greetingDao by writing rows straight into that table. The invalidation tracker
 * and clearAllTables both work on this same single table.
 */
package kr.pelvara.common.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.db.GreetingDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * What Room's annotation processor would generate for [AppDatabase] (the build runs none); Room's
 * builder finds it by this name. One table, auto_greeting.
 */
class AppDatabase_Impl : AppDatabase() {
    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // Schema version 1. onCreate runs only for a new database file, and IF NOT EXISTS makes a
        // repeated run harmless.
        val callback = object : SupportSQLiteOpenHelper.Callback(1) {
            override fun onCreate(db: SupportSQLiteDatabase) =
                db.execSQL("CREATE TABLE IF NOT EXISTS auto_greeting (id INTEGER PRIMARY KEY AUTOINCREMENT, message TEXT NOT NULL)")

            // There is no migration step, so an upgrade leaves the table as it is.
            override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
        }
        val configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context)
            .name(config.name).callback(callback).build()
        return config.sqliteOpenHelperFactory.create(configuration)
    }

    override fun createInvalidationTracker() = InvalidationTracker(this, "auto_greeting")

    /**
     * Deletes every row but keeps the table.
     */
    override fun clearAllTables() = openHelper.writableDatabase.execSQL("DELETE FROM auto_greeting")

    override fun greetingDao(): GreetingDao = object : GreetingDao {
        // Runs on the IO dispatcher, and the message is bound to the ? placeholder rather than
        // joined into the SQL text.
        override suspend fun saveGreeting(message: String) = withContext(Dispatchers.IO) {
            openHelper.writableDatabase.execSQL("INSERT INTO auto_greeting (message) VALUES (?)", arrayOf(message))
        }
    }
}
