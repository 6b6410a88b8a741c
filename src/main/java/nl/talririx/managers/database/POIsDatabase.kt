/*
 * Declares a Room database holding only the PointOfInterest table at schema version 3, with LatLng
 * type converters and a DAO accessor.
 */
package nl.talririx.managers.database

import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import nl.talririx.models.data.talnelio.PointOfInterest
import app.poi.dao.PointOfInterestDao
import app.storage.LatLngConverters

@StabilityInferred(parameters = 1)
@Database(
    entities = [PointOfInterest::class],
    version = 3,
    exportSchema = false)
@TypeConverters(LatLngConverters::class)

abstract class POIsDatabase : RoomDatabase() {
    abstract fun poiDao(): PointOfInterestDao
    companion object {
        /**
         * Marked volatile so a shared instance written on one thread is visible to others.
         */
        @Volatile
        var instance: POIsDatabase? = null

    }
}
