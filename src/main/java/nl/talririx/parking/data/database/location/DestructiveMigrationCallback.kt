/*
 * Room callback that runs after the parking location tables were dropped and recreated. It logs
 * the event twice and zeroes two stored last-checked values, using the application context it is
 * handed.
 */
package nl.talririx.parking.data.database.location

import android.content.Context
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import nl.talririx.parking.domain.util.ParkingPreferences
import alerts2.LoggerProvider
import app.services.ServiceLocator
import logging.LogCategory
import crashlytics.CrashlyticsLogger
import logging2.AppLogger

class DestructiveMigrationCallback(
    val context: Context,
) : RoomDatabase.Callback() {
    override fun onDestructiveMigration(db: SupportSQLiteDatabase) {
        super.onDestructiveMigration(db)

        ServiceLocator.getEventTracker()

        "[ParkingLocationDatabase] onDestructiveMigration triggered since database version changed (${db.version}).".let { message ->
            LoggerProvider.getLogger(LogCategory.PARKING)?.info(message)
            // A Crashlytics failure is logged through AppLogger instead of escaping, so the
            // preference resets below still run.
            try {
                CrashlyticsLogger.getInstance().log(message)
            } catch (ex: IllegalStateException) {
                AppLogger.logErrorWithException("Exception logging to firebase crashlytics", ex)
            }
        }

        // Reset the last-checked timestamps so the parking locations are loaded again
        ParkingPreferences.saveLong(
            context,
            ParkingPreferences.PARKING_LOCATIONS_LAST_CHECKED_IF_MODIFIED,
            0,
        )

        ParkingPreferences.saveLong(
            context,
            ParkingPreferences.PARKING_LOCATIONS_BE_LAST_CHECKED_IF_MODIFIED,
            0,
        )
    }
}
