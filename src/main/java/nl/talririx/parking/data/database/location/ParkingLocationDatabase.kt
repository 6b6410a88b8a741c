/*
 * Holds one process-wide Room database for parking zones, locations and zone geohashes. instance()
 * builds it on the first call, on the file named ParkingLocationDatabaseFinal, and every later
 * call returns that same object, so any context passed later is ignored.
 */
package nl.talririx.parking.data.database.location

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import nl.talririx.parking.data.database.converters.ParkingLocationTypeConverters
import nl.talririx.parking.data.database.location.dao.ParkingLocationDao
import nl.talririx.parking.domain.model.Parking4411Location
import nl.talririx.parking.domain.model.Parking4411Zone
import nl.talririx.parking.domain.model.Parking4411ZoneGeoHash

/**
 * Raising version without a matching migration sends a file at version 1 or 2 through the
 * destructive fallback set up in instance(), after which DestructiveMigrationCallback runs.
 */
@Database(
    entities = [
        Parking4411Zone::class,
        Parking4411Location::class,
        Parking4411ZoneGeoHash::class,
    ],
    version = 2,
)
@TypeConverters(
    ParkingLocationTypeConverters::class,
)
abstract class ParkingLocationDatabase : RoomDatabase() {
    /**
     * ParkingLocationDatabase_Impl implements this, handing out one shared DAO per database
     * object.
     */
    abstract fun parkingLocationDao(): ParkingLocationDao

    companion object {
        private lateinit var INSTANCE: ParkingLocationDatabase

        fun instance(context: Context): ParkingLocationDatabase {
            if (!this::INSTANCE.isInitialized) {
                // A version-1 or version-2 file that needs a migration Room has not been given is dropped and
                // recreated instead of failing. DestructiveMigrationCallback then forces the
                // locations to be fetched again.
                INSTANCE =
                    Room.databaseBuilder(
                        context.applicationContext,
                        ParkingLocationDatabase::class.java,
                        "ParkingLocationDatabaseFinal",
                    ).fallbackToDestructiveMigrationFrom(1, 2)
                        .addCallback(DestructiveMigrationCallback(context.applicationContext))
                        .build()
            }

            return INSTANCE
        }
    }
}
