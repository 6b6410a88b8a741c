/*
 * Reads finished trips from the trips_db table through a TripsDatabaseHelper, guarding each
 * database access with a per-instance lock object. Construction runs the helper's onCreate on the
 * writable database before any load can happen, and the companion holder builds instances through
 * TripStoreFactory.
 */
package app.trips

import android.content.Context
import android.database.sqlite.SQLiteException
import android.location.Location
import app.singleton.SingletonHolder
import app.storage.TripsDatabaseHelper
import com.google.android.gms.maps.model.LatLng
import logging2.AppLogger
import nl.talririx.models.data.talnelio.Trip
import org.joda.time.DateTime

class TripStore(context: Context) {

    var counter: Int = 0
    var lastLocation: Location? = null
    val openHelper = TripsDatabaseHelper(context)
    val lock = Any()

    init {
        // onCreate is called directly here, so the table setup runs for every new instance.
        synchronized(lock) {
            val db = openHelper.writableDatabase
            openHelper.onCreate(db)
        }
    }

    class TripStoreHolder(creator: (Context) -> TripStore) : SingletonHolder<TripStore>(creator)

    fun loadTrips(): ArrayList<Trip> {
        val result = ArrayList<Trip>()

        synchronized(lock) {
            val database = openHelper.writableDatabase
            database?.let {
                // Rows missing any arrival column are left out.
                val sql =
                    "SELECT * from trips_db WHERE arrivalLat IS NOT NULL AND arrivalLong IS NOT NULL AND arrivedAt IS NOT NULL"
                try {
                    it.rawQuery(sql, null).use { cursor ->
                    while (cursor.moveToNext()) {
                        // Columns are read by position, so this depends on the table's column
                        // order: an int, a coordinate pair, a time string parsed by DateTime, a
                        // second pair and a second time.
                        result.add(
                                Trip(
                                        cursor.getInt(0),
                                        LatLng(cursor.getDouble(1), cursor.getDouble(2)),
                                        DateTime(cursor.getString(3)),
                                        LatLng(cursor.getDouble(4), cursor.getDouble(5)),
                                        DateTime(cursor.getString(6))
                                )
                        )
                    }
                    }
                } catch (e: SQLiteException) {
                    // Only SQLiteException is caught, and rows read before it stay in the result;
                    // finally closes the database on every path.
                    AppLogger.logError("Exception while getting trips: $e")
                } finally {
                    database.close()
                }
            }
        }
        return result
    }

    companion object {
        val holder = TripStoreHolder(TripStoreFactory.instance)
    }
}
