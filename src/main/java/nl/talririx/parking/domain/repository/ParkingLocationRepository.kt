/*
 * Reads parking locations and zones from the parking database, shared through a single instance
 * built by SingletonHolder. Locations are found by location code, by geohash cells, or through the
 * location ids stored on a zone. Zones are found by first mapping geohash cells to zone database
 * ids and then loading those zones. When a zone's stored ids match nothing, a fallback reads
 * per-zone JSON arrays of ids and queries again, logging the counts to the parking logger and
 * Crashlytics.
 */
package nl.talririx.parking.domain.repository

import android.content.Context
import logging.LogCategory
import alerts2.LoggerProvider
import logging2.AppLogger
import app.services.ServiceLocator as LogSetup
import nl.talririx.fmcore.data.model.geohash.GeoHash
import nl.talririx.parking.data.database.ParkingDatabase
import nl.talririx.parking.data.database.location.geohash.ZoneGeoHashDao
import nl.talririx.parking.data.database.location.location.LocationDao
import nl.talririx.parking.data.database.location.zone.ZoneDao
import nl.talririx.parking.di.ParkingDatabaseEntryPoint
import nl.talririx.parking.domain.model.Parking4411Location
import nl.talririx.parking.domain.model.Parking4411Zone
import org.json.JSONArray
import org.slf4j.Logger
import app.singleton.SingletonHolder

class ParkingLocationRepository private constructor(val context: Context) {

    /**
     * Fetched from the application's Hilt entry point because instances are built by the companion
     * holder rather than injected.
     */
    private val parkingDatabase: ParkingDatabase =
        dagger.hilt.android.EntryPointAccessors.fromApplication(context, ParkingDatabaseEntryPoint::class.java).database()
    private val locationDao: LocationDao = parkingDatabase.locationDao()
    private val zoneDao: ZoneDao = parkingDatabase.zoneDao()
    private val geoHashDao: ZoneGeoHashDao = parkingDatabase.zoneGeoHashDao()

    companion object : SingletonHolder<ParkingLocationRepository>(::ParkingLocationRepository)

    suspend fun getParkingLocationByLocationCode(locationCode: String): Parking4411Location? {
        val locations = locationDao.getParkingLocationByLocationCode(locationCode)
        // Only the first row is kept, and the result is null when no location has this code.
        return locations.firstOrNull()
    }

    suspend fun getParkingLocationsByGeoHashes(geoHashes: List<GeoHash>): List<Parking4411Location> {
        // Geohashes are matched as their base32 strings.
        val locations = locationDao.getLocationsByGeoHashes(geoHashes.map { it.toBase32() })
        return locations
    }

    suspend fun getParkingLocationsForZone(zone: Parking4411Zone): List<Parking4411Location> {
        val locations = locationDao.getLocationsByDatabaseIds(zone.parking4411DatabaseLocationIds)
        AppLogger.logToLoggerAndCrashlytics(AppLogger.getParkingLogger(), "Found ${locations.size} locations for zone ${zone.id}.")

        // Primary path: use the location ids stored on the zone itself.
        if (locations.isNotEmpty()) {
            return locations
        }

        // If we can't find any relations, do a fallback
        AppLogger.logToLoggerAndCrashlytics(AppLogger.getParkingLogger(), "Fallback triggered. No locations found for zone ${zone.id}.")

        // Each row is a JSON array string of ids, flattened in order. For example, rows ["a","b"]
        // and ["c"] give three ids. Malformed JSON throws and is not caught here.
        val databaseIds: List<String> = locationDao.getLocationsByZoneIdAndCountry(
            zone.id,
            zone.countryId
        ).flatMap { zoneArrayString ->
            val jsonArray = JSONArray(zoneArrayString)
            (0 until jsonArray.length()).map { jsonArray.getString(it) }
        }

        // Log to the parking logger and to Crashlytics
        LogSetup.ensureInitialized()
        // The logger may be null, and then the message reaches only Crashlytics.
        val logger: Logger? = LoggerProvider.getLogger(LogCategory.PARKING)
        val message = "Fallback found ${databaseIds.size} locations for zone ${zone.id}."
        logger?.info(message)
        // Crashlytics throws IllegalStateException when Firebase is not initialized. It is caught
        // so that a logging failure does not abort the lookup.
        try {
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(message)
        } catch (exception: IllegalStateException) {
            AppLogger.logErrorWithException("Exception logging to firebase crashlytics", exception)
        }

        // This can still be empty if the fallback found no ids.
        return locationDao.getParkingLocationsByDatabaseIds(databaseIds)
    }

    suspend fun getParkingZonesByGeoHashes(geoHashes: List<GeoHash>): List<Parking4411Zone> {
        // Geohash rows only link cells to zones, so the zone ids are collected first and the zones
        // are loaded in a second query.
        val zoneDatabaseIds = geoHashDao.getZonesByGeoHashes(geoHashes.map { it.toBase32() }).map {
            it.zoneDatabaseId
        }
        return zoneDao.getZonesByDatabaseIds(zoneDatabaseIds)
    }
}
