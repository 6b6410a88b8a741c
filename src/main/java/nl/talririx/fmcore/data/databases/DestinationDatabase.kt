package nl.talririx.fmcore.data.databases

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.db.queries.DestinationDao
import nl.talririx.fmcore.models.data.destinations.Destination

/**
 * [RoomDatabase] which contains the table destinations.
 */
@Database(entities = [Destination::class], version = 5, exportSchema = false)
abstract class DestinationDatabase : RoomDatabase() {
    abstract fun destinationDao(): DestinationDao

    companion object {

        @Volatile
        private var instance: DestinationDatabase? = null

        /** The same database, under the name some callers use. */
        fun getDatabase(context: Context): DestinationDatabase = getInstance(context)

        fun getInstance(context: Context): DestinationDatabase =
            instance ?: synchronized(this) {
                instance ?: buildDatabase(context).also {
                    instance = it
                }
            }

        private fun buildDatabase(context: Context): DestinationDatabase {
            // The application context is kept so the singleton does not hold on to an Activity.
            val appContext = context.applicationContext
            // Migrations cover versions 2 to 5 only. Starting from any other version falls back to
            // a destructive migration, which drops the stored destinations.
            return Room.databaseBuilder(
                appContext,
                DestinationDatabase::class.java,
                "destination_database",
            )
                .addMigrations(MIGRATION_2_3)
                .addMigrations(MIGRATION_3_4)
                .addMigrations(MIGRATION_4_5)
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build()
        }

        private val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(SQL_ALTER_DESTINATION_ADD_SEARCH_STRING)
            }
        }

        private val MIGRATION_3_4 = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(SQL_ALTER_DESTINATION_ADD_DETAILS)
            }
        }

        private val MIGRATION_4_5 = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(SQL_ALTER_DESTINATION_ADD_NAME)
            }
        }

        /**
         * NOT NULL needs a default, so existing rows get an empty string.
         */
        private const val SQL_ALTER_DESTINATION_ADD_SEARCH_STRING =
            "ALTER TABLE destinations ADD COLUMN searchString TEXT NOT NULL DEFAULT ''"

        private const val SQL_ALTER_DESTINATION_ADD_DETAILS =
            "ALTER TABLE destinations ADD COLUMN details TEXT NOT NULL DEFAULT ''"

        /**
         * Nullable column, so existing rows get NULL.
         */
        private const val SQL_ALTER_DESTINATION_ADD_NAME =
            "ALTER TABLE destinations ADD COLUMN name TEXT DEFAULT NULL"
    }
}
