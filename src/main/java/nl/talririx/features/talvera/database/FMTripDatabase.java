/*
 * Room database for trip data, with two hand-written schema steps (1 to 2 and 2 to 3) and one
 * instance per process, handed out by Companion.getInstance.
 */
package nl.talririx.features.talvera.database;

import a1.ViewFinder;

import android.content.Context;

import androidx.room.RoomDatabase;

import dao.LoggingDao;
import app.galvivio.TripDao;

import androidx.room.migration.Migration;

import sqlite.SupportSQLiteDatabase;

public abstract class FMTripDatabase extends RoomDatabase {

    /**
     * Written only inside the synchronized getInstance; null until the first call.
     */
    public static FMTripDatabase instance;

    abstract public TripDao tripDao();

    abstract public LoggingDao loggingDao();

    public static final Migration migration1To2 = new Migration(1, 2) {
        @Override
        public final void migrate(SupportSQLiteDatabase database) {
            // The new columns allow NULL, so rows that already exist get NULL without a rewrite.
            database.execSQL("ALTER TABLE GenerateTripData ADD COLUMN fromLocation TEXT DEFAULT NULL");
            database.execSQL("ALTER TABLE GenerateTripData ADD COLUMN toLocation TEXT DEFAULT NULL");
            database.execSQL("CREATE TABLE IF NOT EXISTS `TalveRaLocation` (`timeStampUtc` TEXT PRIMARY KEY NOT NULL, `lat` REAL NOT NULL,`lng` REAL NOT NULL, `speed` REAL NOT NULL, `bearing` REAL NOT NULL,`accuracy` REAL NOT NULL)");
        }
    };

    public static final Migration migration2To3 = new Migration(2, 3) {
        @Override
        public final void migrate(SupportSQLiteDatabase database) {
            // SQLite adds a NOT NULL column only when it has a non-null default, so existing rows
            // receive the empty string.
            database.execSQL("ALTER TABLE GenerateTripData ADD COLUMN galbeZoEventRequests TEXT NOT NULL DEFAULT ''");
        }
    };

    public static final class Companion {

        public static synchronized FMTripDatabase getInstance(Context context) {
            if (instance == null) {
                // The application context keeps the singleton from holding on to the Activity or
                // Service that was passed in.
                Context appContext = context.getApplicationContext();
                RoomDatabase.Builder tripDatabase = ViewFinder.databaseBuilder(appContext, FMTripDatabase.class, "TripDatabase");
                // Room chains registered migrations, so a version 1 database runs 1 to 2 and then
                // 2 to 3.
                tripDatabase.addMigrations(migration1To2);
                tripDatabase.addMigrations(migration2To3);
                instance = (FMTripDatabase) tripDatabase.build();
            }
            return instance;
        }
    }

}
