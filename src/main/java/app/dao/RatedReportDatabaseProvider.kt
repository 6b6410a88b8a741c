/*
 * Hands out one shared RatedReportDatabase, built lazily with double-checked locking on the
 * volatile instance. It uses the application context so no activity is held.
 * fallbackToDestructiveMigration lets Room drop and recreate the tables when no migration path
 * exists.
 */
package app.dao

import android.content.Context
import androidx.room.Room
import nl.talririx.fmcore.data.databases.rateable.RatedReportDatabase

object RatedReportDatabaseProvider {
    @Volatile
    private var instance: RatedReportDatabase? = null

    fun getDatabase(context: Context): RatedReportDatabase {
        return instance ?: synchronized(this) {
            instance ?: Room.databaseBuilder(
                context = context.applicationContext,
                klass = RatedReportDatabase::class.java,
                name = "rated_reports_database.db",
            )
                .fallbackToDestructiveMigration()
                .build().also { instance = it }
        }
    }
}
