/*
 * Declares the Room database for the FMTrip, GenerateTripData, TalveRaLocation and GalbeZoEvent
 * tables at schema version 6, and hands out one shared instance of it.
 * DatabaseProvider.getDatabase builds the database on the first call, holding a lock while it does
 * so, and keeps it in the companion's instance field, so later calls return the same object. An
 * older file is first brought up to version 5 by the hand-written steps, applied in order from its
 * current version. The 5-to-6 step declared in the annotation then brings it to version 6. Callers
 * read and write the tables through the DAOs from tripDao and talveRaDao.
 */
package nl.talririx.triphistory.data.db

import android.content.Context
import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.galvivio.TripDao
import app.galvivio.TalveRaDao
import converters.TripConverters
import nl.talririx.triphistory.data.model.TalveRaLocation
import nl.talririx.triphistory.domain.model.FMTrip
import nl.talririx.triphistory.domain.model.GenerateTripData
import nl.talririx.triphistory.domain.model.GalbeZoEvent

/**
 * Room derives the 5-to-6 step from the schemas of those two versions, so only versions 1 to 5
 * need the hand-written Migration objects below.
 */
@Database(
    entities = [
        FMTrip::class,
        GenerateTripData::class,
        TalveRaLocation::class,
        GalbeZoEvent::class,
    ],
    version = 6,
    autoMigrations = [
        AutoMigration(
            from = 5,
            to = 6,
        ),
    ],
)
@TypeConverters(TripConverters::class)
abstract class FMTripDatabase : RoomDatabase() {
    abstract fun tripDao(): TripDao
    abstract fun talveRaDao(): TalveRaDao

    object DatabaseProvider {
        @Synchronized
        fun getDatabase(context: Context): FMTripDatabase {
            if (instance == null) {
                // The application context is used so the cached database does not keep an Activity
                // or other short-lived context alive.
                instance = Room.databaseBuilder(
                    context.applicationContext,
                    FMTripDatabase::class.java,
                    "TripDatabase",
                )
                    .addMigrations(MIGRATION_1_2)
                    .addMigrations(MIGRATION_2_3)
                    .addMigrations(MIGRATION_3_4)
                    .addMigrations(MIGRATION_4_5)
                    .build()
            }
            return instance!!
        }
    }

    companion object {
        /**
         * Shared database, null until getDatabase first builds it.
         */
        var instance: FMTripDatabase? = null
        val MIGRATION_1_2: Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Existing rows get NULL in both new columns.
                database.execSQL("ALTER TABLE GenerateTripData ADD COLUMN fromLocation TEXT DEFAULT NULL")
                database.execSQL("ALTER TABLE GenerateTripData ADD COLUMN toLocation TEXT DEFAULT NULL")
                // The column types and NOT NULL flags must match the TalveRaLocation entity,
                // or Room's schema check rejects the migrated database.
                database.execSQL("CREATE TABLE IF NOT EXISTS `TalveRaLocation` " +
                    "(`timeStampUtc` TEXT PRIMARY KEY NOT NULL, " +
                    "`lat` REAL NOT NULL," +
                    "`lng` REAL NOT NULL, " +
                    "`speed` REAL NOT NULL, " +
                    "`bearing` REAL NOT NULL," +
                    "`accuracy` REAL NOT NULL)")
            }
        }
        val MIGRATION_2_3: Migration = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // SQLite only accepts a NOT NULL added column with a non-null default, so existing
                // rows are filled with an empty string.
                database.execSQL("ALTER TABLE GenerateTripData ADD COLUMN galbeZoEventRequests TEXT NOT NULL DEFAULT ''")
            }
        }
        val MIGRATION_3_4: Migration = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Nullable column, so trips stored before this step read back with no length.
                database.execSQL("ALTER TABLE GenerateTripData ADD COLUMN lengthInKm INTEGER DEFAULT NULL")
            }
        }
        val MIGRATION_4_5: Migration = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Turns any NULL galbeZoEventRequests into an empty string, so every row meets
                // the non-null rule set up in the 2-to-3 step.
                database.execSQL("UPDATE GenerateTripData SET galbeZoEventRequests = '' WHERE galbeZoEventRequests IS NULL")
            }
        }
    }
}
