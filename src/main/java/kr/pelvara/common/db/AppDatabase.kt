/*
 * Declares the local Room database with a single DAO, greetingDao, and AppDatabase_Impl supplies
 * its body.
 */
package kr.pelvara.common.db

import androidx.room.RoomDatabase
import app.db.GreetingDao

/**
 * The local Room database. Room builds it from a generated AppDatabase_Impl, which the build does
 * not yet produce (no annotation processor).
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun greetingDao(): GreetingDao
}
