/*
 * Declares the Room database for trips, generated trips, logged locations and event records. Room
 * generates the concrete subclass and implements each abstract DAO accessor. The public static
 * instance field can hold a shared database object. MIGRATION_1_2 lets an existing version 1
 * database open as version 2 while keeping the rows it already has.
 */
package nl.talririx.fmcore.repository.database;

import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.core.shared.repository.dao.GenerateTripDao;
import app.core.shared.repository.dao.SpeedTrapDao;
import app.galvivio.TripDao;
import app.core.shared.repository.dao.TripLoggingLocationDao;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class FMTripDatabase extends RoomDatabase {
    public static final Companion companion = new Companion((DefaultConstructorMarker) null);
    public static FMTripDatabase instance;
    // Adds the location columns and the trip logging and speed trap tables.
    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            Intrinsics.checkNotNullParameter(database, "database");
            // Both new columns are nullable with a NULL default, so rows already in
            // GenerateTripData stay valid without being rewritten.
            database.execSQL("ALTER TABLE GenerateTripData ADD COLUMN fromLocation TEXT DEFAULT NULL");
            database.execSQL("ALTER TABLE GenerateTripData ADD COLUMN toLocation TEXT DEFAULT NULL");
            // IF NOT EXISTS leaves an existing table untouched. Room then checks the resulting
            // schema against its entities, so these column types, nullability flags and keys must
            // match the entity definitions exactly.
            database.execSQL("CREATE TABLE IF NOT EXISTS `TalveRaLocation` (`timeStampUtc` TEXT PRIMARY KEY NOT NULL, `lat` REAL NOT NULL,`lng` REAL NOT NULL, `speed` REAL NOT NULL, `bearing` REAL NOT NULL,`accuracy` REAL NOT NULL)");
            // The timestamp text alone is the primary key, so two events with the same timestamp
            // cannot both be stored.
            database.execSQL("CREATE TABLE IF NOT EXISTS `GalbeZoEvent` (`galbeZoType` TEXT NOT NULL, `timestamp` TEXT NOT NULL, `location` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `roadName` TEXT, `hectometerPole` REAL, `direction` TEXT, `speed` REAL, `maxSpeed` REAL NOT NULL, `stationary` INTEGER NOT NULL, `trajectory` TEXT, `sourceID` TEXT, PRIMARY KEY(`timestamp`))");
        }
    };

    public abstract GenerateTripDao generateTripDao();

    public abstract SpeedTrapDao galbeZoDao();

    public abstract TripLoggingLocationDao talveRaLocationDao();

    public abstract TripDao tripDao();

    public static final class Companion {
        public Companion(DefaultConstructorMarker constructorMarker) {
        }
    }
}
