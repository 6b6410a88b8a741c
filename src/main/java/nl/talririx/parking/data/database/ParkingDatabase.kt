/*
 * Defines the Room database that holds license plates, customer data, payment method details,
 * notifications, sessions, remote keys, zones, locations and zone geohashes, and gives out one DAO
 * for each. The companion builds one process-wide database file named parking_db on the first call
 * to database and returns that same object on every later call. No migrations are registered, so a
 * change of schema version drops and recreates the tables. A callback then logs that event and
 * zeroes two stored parking-location timestamps. Column types SQLite cannot store directly are
 * turned into text or numbers by the three registered converter objects.
 */
package nl.talririx.parking.data.database

import alerts2.LoggerProvider
import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.sqlite.db.SupportSQLiteDatabase
import logging.LogCategory
import crashlytics.CrashlyticsLogger
import logging2.AppLogger
import nl.talririx.parking.data.database.converters.DateTypeConverter
import nl.talririx.parking.data.database.converters.MapTypeConverter
import nl.talririx.parking.data.database.converters.ParkingLocationTypeConverters
import nl.talririx.parking.data.database.customer.dao.CustomerDao
import nl.talririx.parking.data.database.customer.dao.CustomerNotificationsDao
import nl.talririx.parking.data.database.customer.dao.PaymentMethodDetailsDao
import nl.talririx.parking.data.database.license_plate.dao.LicensePlateDao
import nl.talririx.parking.data.database.location.geohash.ZoneGeoHashDao
import nl.talririx.parking.data.database.location.location.LocationDao
import nl.talririx.parking.data.database.location.zone.ZoneDao
import nl.talririx.parking.data.database.session.dao.SessionDao
import nl.talririx.parking.data.database.session.dao.SessionDetailsDao
import nl.talririx.parking.data.database.session.dao.SessionRemoteKeysDao
import nl.talririx.parking.data.database.session.dao.NorsavexSessionDao
import nl.talririx.parking.data.model.Parking4411LicensePlateDto
import nl.talririx.parking.data.model.session.SessionRemoteKeys
import nl.talririx.parking.domain.model.Parking4411CustomerDto
import nl.talririx.parking.domain.model.Parking4411CustomerNotifications
import nl.talririx.parking.domain.model.Parking4411CustomerPaymentMethodDetails
import nl.talririx.parking.domain.model.Parking4411Location
import nl.talririx.parking.domain.model.Parking4411Session
import nl.talririx.parking.domain.model.Parking4411SessionDetails
import nl.talririx.parking.domain.model.Parking4411Zone
import nl.talririx.parking.domain.model.Parking4411ZoneGeoHash
import nl.talririx.parking.domain.model.Norsavex4411Session
import nl.talririx.parking.domain.util.ParkingPreferences
import org.slf4j.Logger
import app.services.ServiceLocator

/**
 * Raising this version without adding a migration makes Room recreate the database, which wipes
 * every row of these entities because of the destructive fallback set in database.
 */
@Database(
    entities = [
        Parking4411LicensePlateDto::class,
        Parking4411CustomerDto::class,
        Parking4411CustomerPaymentMethodDetails::class,
        Parking4411CustomerNotifications::class,
        Parking4411Session::class,
        Parking4411SessionDetails::class,
        Norsavex4411Session::class,
        SessionRemoteKeys::class,
        Parking4411Zone::class,
        Parking4411Location::class,
        Parking4411ZoneGeoHash::class
    ], version = 16
)
/**
 * Converters listed here apply to every entity and DAO of this database, not only to one table.
 */
@TypeConverters(DateTypeConverter::class, MapTypeConverter::class, ParkingLocationTypeConverters::class)
abstract class ParkingDatabase : RoomDatabase() {

    /**
     * Room generates the implementation behind each abstract DAO getter below.
     */
    abstract fun licensePlateDao(): LicensePlateDao
    abstract fun customerDao(): CustomerDao
    abstract fun paymentMethodDetailsDao(): PaymentMethodDetailsDao
    abstract fun customerNotificationsDao(): CustomerNotificationsDao
    abstract fun sessionDao(): SessionDao
    abstract fun sessionDetailsDao(): SessionDetailsDao
    abstract fun norsavexSessionDao(): NorsavexSessionDao
    abstract fun sessionRemoteKeysDao(): SessionRemoteKeysDao
    abstract fun zoneDao(): ZoneDao
    abstract fun locationDao(): LocationDao
    abstract fun zoneGeoHashDao(): ZoneGeoHashDao

    companion object {

        /**
         * Holds the one built database; it is null until the first successful database call.
         */
        @Volatile
        private var INSTANCE: ParkingDatabase? = null

        @Synchronized
        fun database(context: Context): ParkingDatabase {
            if (INSTANCE != null) {
                return INSTANCE!!
            }
            val builder = Room.databaseBuilder(
                context,
                ParkingDatabase::class.java,
                "parking_db"
            )
            // When no migration path to version 16 exists, Room drops and recreates all tables
            // instead of failing to open.
            builder.fallbackToDestructiveMigration()
            builder.addCallback(object : Callback() {
                override fun onDestructiveMigration(db: SupportSQLiteDatabase) {
                    super.onDestructiveMigration(db)
                    ServiceLocator.getEventTracker()
                    val logger: Logger? = LoggerProvider.getLogger(LogCategory.PARKING)
                    val msg = "[ParkingLocationDatabase] onDestructiveMigration triggered since database version changed (${db.version})."
                    // With no logger for the category, the info line is skipped, but the message
                    // still goes to the crash logger below.
                    logger?.info(msg)
                    // An IllegalStateException from the crash logger is caught and logged so the
                    // callback still reaches the preference resets.
                    try {
                        CrashlyticsLogger.getInstance().log(msg)
                    } catch (e: IllegalStateException) {
                        AppLogger.logErrorWithException("Exception logging to firebase crashlytics", e)
                    }
                    // Reset the last-modified checks of the parking locations
                    ParkingPreferences.saveLong(
                        context,
                        ParkingPreferences.PARKING_LOCATIONS_LAST_CHECKED_IF_MODIFIED,
                        0L
                    )
                    // The second key is zeroed the same way, so both location timestamps start
                    // from zero after the tables are recreated empty.
                    ParkingPreferences.saveLong(
                        context,
                        ParkingPreferences.PARKING_LOCATIONS_BE_LAST_CHECKED_IF_MODIFIED,
                        0L
                    )
                }
            })
            // Only a built instance is cached, so if build throws, INSTANCE stays null and the
            // next call tries again.
            return builder.build().also {
                INSTANCE = it
            }
        }
    }
}
