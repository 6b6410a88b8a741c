/*
 * SQLiteOpenHelper for the trips database, which has a raw trips table and a trips-by-cluster
 * table. onCreate creates both tables, then removes trips that have no arrival data and trips that
 * departed more than six months ago. Any version change drops the trips table and runs onCreate
 * again.
 */
package app.storage

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import crashlytics.CrashlyticsLogger

class TripsDatabaseHelper(context: Context) : SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    override fun onCreate(database: SQLiteDatabase?) {
        if (database == null) return

        database.execSQL("CREATE TABLE IF NOT EXISTS `trips_db` (`id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, `departureLat` varchar ( 45 ) DEFAULT NULL, `departureLong` varchar ( 45 ) DEFAULT NULL, `departedAt` varchar ( 45 ) DEFAULT NULL, `arrivalLat` varchar ( 45 ) DEFAULT NULL,`arrivalLong` varchar ( 45 ) DEFAULT NULL,`arrivedAt` varchar ( 45 ) DEFAULT NULL);")

        database.execSQL("CREATE TABLE IF NOT EXISTS `trips_by_cluster` (`id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT UNIQUE,`departureClusterId` INTEGER NOT NULL,`arrivalClusterId` INTEGER NOT NULL,`departureDateTime` varchar ( 45 ) NOT NULL,`arrivalDateTime` varchar ( 45 ) NOT NULL);")

        // delete trips when there's no arrival coordinates
        database.execSQL("DELETE FROM '$DATABASE_NAME' WHERE arrivalLat IS NULL AND arrivalLong IS NULL AND arrivedAt IS NULL")

        try {
            // delete trips older than 6 months
            database.execSQL("DELETE FROM '$DATABASE_NAME' WHERE departedAt < datetime('now', '-6 months')")
        } catch (e: Exception) {
            // The error is recorded and not rethrown, so onCreate still finishes.
            CrashlyticsLogger.getInstance().recordException(e)
        }

    }

    override fun onUpgrade(database: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        if (database == null) return

        // Only trips_db is dropped, and its rows are lost. trips_by_cluster is kept, because
        // onCreate uses IF NOT EXISTS.
        database.execSQL("DROP TABLE IF EXISTS $DATABASE_NAME")

        // Create the database structure again
        this.onCreate(database)
    }

    companion object {
        /**
         * Raising this number makes the next open call onUpgrade, which wipes the trips.
         */
        private const val DATABASE_VERSION = 2
        const val DATABASE_NAME = "trips_db"
    }

}
