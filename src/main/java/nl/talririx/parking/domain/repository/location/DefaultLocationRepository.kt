/*
 * Downloads parking data for a country, stores it in the local database and answers location and
 * zone queries from that database. fetchParkingData turns the wrapped API response into a Result
 * and hands a body with data to insertByteStream. That method gunzips and parses the body,
 * converts every zone, ticket machine and zoneless location into a database model, then clears
 * that country's rows in the three DAOs and inserts the new ones. Zones keep the database ids of
 * their locations, and geohash rows keep the id of their zone, so all three tables rely on ids
 * built in the same pass. The query methods cut geohashes to five characters before they reach the
 * DAOs.
 */
package nl.talririx.parking.domain.repository.location

import logging.LogCategory
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import geohash.truncate
import java.io.InputStream
import java.io.InputStreamReader
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import alerts2.LoggerProvider
import app.services.ServiceLocator.ensureInitialized as ensureLoggingInitialized
import app.network.safeApiCall
import java.net.HttpURLConnection
import nl.talririx.fmcore.data.enums.UserCountries
import nl.talririx.fmcore.data.model.geohash.GeoHash
import nl.talririx.fmcore.models.data.sealed.ResultWrapper
import nl.talririx.parking.data.api.ParkingApiService
import nl.talririx.parking.data.database.location.geohash.ZoneGeoHashDao
import nl.talririx.parking.data.database.location.location.LocationDao
import nl.talririx.parking.data.database.location.zone.ZoneDao
import nl.talririx.parking.data.model.reponse.ParkingResponseAllZones
import nl.talririx.parking.data.model.reponse.ParkingResponseLocation
import nl.talririx.parking.data.model.reponse.ParkingResponseZone
import nl.talririx.parking.domain.model.Parking4411Location
import nl.talririx.parking.domain.model.Parking4411Zone
import nl.talririx.parking.domain.model.Parking4411ZoneGeoHash
import nl.talririx.parking.domain.model.location.LocationException
import nl.talririx.parking.domain.util.Logger
import logging2.AppLogger
import app.util.gunzipStream

/**
 * Takes the API service and one DAO each for zones, locations and zone geohashes. No state is kept
 * between calls; everything persistent lives in the DAOs.
 */
class DefaultLocationRepository @Inject constructor(
    private val api: ParkingApiService,
    private val zoneDao: ZoneDao,
    private val locationDao: LocationDao,
    private val geoHashDao: ZoneGeoHashDao
) : LocationRepository {

    companion object {
        private const val TAG = "[DefaultLocationRepository]"
        private val logger = Logger
        /**
         * Assigns TAG to the shared Logger object when this companion is first initialised, before
         * any message from this class is logged.
         */
        init {
            logger.TAG = TAG
        }
    }

    /**
     * Reads the whole stream as UTF-8 into one in-memory object. A syntax error or running out of
     * memory gives null, which insertByteStream turns into a JsonParseException failure; other
     * exceptions reach the caller. The stream is not closed here, because the caller's use block
     * closes it.
     */
    private fun parseJsonParkingData(inputStream: InputStream): ParkingResponseAllZones? {
        return try {
            @Suppress("BlockingMethodInNonBlockingContext")
            Gson()
                .fromJson(
                    InputStreamReader(inputStream, "UTF-8"),
                    ParkingResponseAllZones::class.java
                )
        } catch (syntaxException: JsonSyntaxException) {
            logger.error("JSON syntax error!", syntaxException)
            null
        } catch (outOfMemory: OutOfMemoryError) {
            logger.error("Out of memory while parsing json data!", outOfMemory)
            null
        }
    }

    /**
     * modifiedSince is passed on to the API. A 304 answer counts as success and leaves the stored
     * rows untouched. An empty body, any other error code or an exception gives a failure. Only a
     * body with data reaches insertByteStream.
     */
    override suspend fun fetchParkingData(countryCode: String, modifiedSince: String?): Result<Unit> {
        logger.info("Updating parking data for country `$countryCode`...")

        return safeApiCall(0) { api.parkingData(countryCode, modifiedSince) }.let {
            logger.info("Server responded to update of parking data with `${it.debugMessage()}`")
            // Runs before LoggerProvider.getLogger, in the same order that insertByteStream uses.
            ensureLoggingInitialized()
            it.log(LoggerProvider.getLogger(LogCategory.PARKING))

            when (it) {
                is ResultWrapper.Success.EmptyResponse -> {
                    logger.error("Parking data response came back empty: ${it.debugMessage()}")
                    Result.failure(LocationException.ParkingDataNotFoundException("Parking data came back empty"))
                }
                is ResultWrapper.Error -> {

                    logger.warning("Parking data response came back with an error! errorCode: ${it.code}")

                    // Special case. If our data on disk is already up to date, don't perform an update and just return
                    return@let when (it.code) {
                        // The wrapper reports 304 as an Error, but it means the stored data is
                        // current, so it is mapped to success.
                        HttpURLConnection.HTTP_NOT_MODIFIED -> {
                            logger.info("Parking data has not changed since $modifiedSince, so no update required")
                            Result.success(Unit)
                        }
                        else -> {
                            logger.error("Server error occured while fetching parking data: ${it.code} - ${it.message} -> ${it.errorBody}")
                            Result.failure(LocationException.ParkingDataFetchFailedException(it.code, it.errorBody, it.message))
                        }
                    }
                }
                is ResultWrapper.Exception -> {
                    logger.error("An exception occured while fetching data: \n ${it.exception}")
                    // The caught exception is passed on unchanged, so callers see the original
                    // type.
                    Result.failure(it.exception)
                }
                is ResultWrapper.Success.ResponseWithData -> {
                    logger.info("Updated parking data for `$countryCode` successfully!")

                    val inputStream: InputStream = it.data.byteStream()

                    // The numeric country id from this lookup is the key that insertByteStream
                    // uses to clear and tag every row, so only this country's data is replaced.
                    val countryId = UserCountries.fromCountryCode(countryCode)
                    // Maps the import result to Result<Unit> and logs the cause and message of any
                    // failure.
                    insertByteStream(inputStream, countryId).fold(
                        onSuccess = { _ ->
                            Result.success(Unit)
                        },
                        onFailure = { throwable ->
                            logger.error("Inserting parking data stream failed: ${throwable.cause} - ${throwable.message}")
                            Result.failure(throwable)
                        }
                    )
                }
            }
        }
    }

    /**
     * Unlike fetchParkingData, every Error code, including 304, is a failure here. On success one
     * location is written and nothing is cleared.
     */
    override suspend fun fetchParkingLocationByCode(
        locationCode: String,
        countryCode: String
    ): Result<Unit> {
        logger.info("Trying to fetch parking location details for location code `$locationCode` and country code `$countryCode`...")

        return safeApiCall(0) { api.parkingLocationDetails(locationCode, countryCode) }.let {

            logger.info("Fetching parking location `$locationCode` with countryCode `$countryCode` gave response: ${it.debugMessage()}")

            when (it) {
                is ResultWrapper.Success.EmptyResponse -> {
                    logger.error("Parking location details came back empty")

                    Result.failure(LocationException.ParkingLocationNotFoundException())
                }
                is ResultWrapper.Error -> {
                    logger.error("An error occurred on the server while retrieving parking location $locationCode: ${it.debugMessage()}")

                    Result.failure(LocationException.ParkingLocationFetchFailedException(it.code, it.errorBody, it.message))
                }
                is ResultWrapper.Exception -> {
                    logger.error("An exception happened while executing fetch ${it.exception}")

                    Result.failure(it.exception)
                }
                is ResultWrapper.Success.ResponseWithData -> {

                    val data = it.data.content
                    logger.info("Parking location details for location code `$locationCode` and country code `$countryCode` found!\n$data")

                    // The response content is inserted without going through
                    // toParking4411Location, so it gets no generated database id or geohash from
                    // this class.
                    locationDao.insert(it.data.content)

                    Result.success(Unit)
                }
            }
        }
    }

    /**
     * Returns the DAO's Flow as it is.
     */
    override suspend fun getAllParkingLocations(): Flow<List<Parking4411Location>> {
        return locationDao.getAll()
    }

    override
    /**
     * The stream is expected to be gzip-compressed JSON. jsonData is closed by use once parsing
     * ends, whether or not parsing succeeded. If parsing fails, the method returns before any
     * clear, so the country's stored data stays as it was.
     */
    suspend fun insertByteStream(byteStream: InputStream, country: Int): Result<Unit> {
        val jsonData = byteStream.gunzipStream()

        val data = jsonData.use { parseJsonParkingData(it) } ?: return Result.failure(JsonParseException("Failed to parse parking data json"))

        // Create lists to insert
        val locations = mutableListOf<Parking4411Location>()
        val zones = mutableListOf<Parking4411Zone>()
        val zoneGeoHashes = mutableListOf<Parking4411ZoneGeoHash>()

        // Convert all zones
        val countryCode = UserCountries.getCountryCode(country).uppercase()

        // Running number appended to the country code to build unique database ids
        var idCounter = 0

        // Ids are handed out in response order. For example, with an uppercased code of NL, a
        // first zone with two ticket machines gives NL0 and NL1 to the machines and NL2 to the
        // zone, and the next zone's first machine gets NL3. Zoneless locations are numbered after
        // all zones. Because the ids depend on position, an entry can get a different id after a
        // refresh.
        data.zones.forEach { zone ->
            // First get all the locations of the current zone
            val zoneLocationDatabaseIds = mutableListOf<String>()
            // Each ticket machine inherits its zone's partner_zone_code and partner_name, which
            // end up in zone_code and partner_name.
            zone.ticket_machines.forEach { ticketmachine ->

                // Convert
                val location = ticketmachine.toParking4411Location(
                    databaseId = "$countryCode${idCounter++}",
                    country = country,
                    partnerZoneCode = zone.partner_zone_code,
                    partnerName = zone.partner_name
                )

                // Attach
                locations.add(location)

                // Store databaseId of location to be added to the zone
                zoneLocationDatabaseIds.add(location.databaseId)
            }

            // The zone is built after its machines so that it can carry their ids. Its own id
            // therefore follows theirs.
            val newZone = zone.toParking4411Zone(
                databaseId = "$countryCode${idCounter++}",
                country = country,
                parking4411LocationDatabaseIds = zoneLocationDatabaseIds
            )

            // Add to list of zones
            zones.add(newZone)

            // Separately also insert all geohashes
            zone.geohashes.forEach { geohash ->
                zoneGeoHashes.add(
                    Parking4411ZoneGeoHash(
                        zoneDatabaseId = newZone.databaseId,
                        countryId = country,
                        zoneGeoHash = geohash
                    )
                )
            }
        }

        // Convert all locations without zones next
        data.zoneless.forEach { parkingResponseLocation ->
            locations.add(
                parkingResponseLocation.toParking4411Location(
                    databaseId = "$countryCode${idCounter++}",
                    country = country
                )
            )
        }

        // Cleared only once every entry has converted, so a malformed one leaves the country's data
        // as it was. From here its zones, locations and geohashes are gone until the inserts finish.
        zoneDao.clearParkingResponseZonesByCountry(country)
        locationDao.clearParkingResponseLocationsByCountry(country)
        geoHashDao.clearParkingResponseZoneGeoHashesByCountry(country)

        // Insert locations without zone
        locationDao.insertZoneless(locations)

        // Insert zones and their geohashes
        zoneDao.insertZones(zones)
        // Geohash rows point to zones only through zoneDatabaseId, which zonesByGeoHashes uses to
        // find the zones again.
        geoHashDao.insertZoneGeoHashes(zoneGeoHashes)

        // The counts include zoneless locations in the location total.
        val message = "[ParkingRepository] Updated parking data. Locations: ${locations.size}, zones: ${zones.size}, zoneGeoHashes: ${zoneGeoHashes.size}"
        ensureLoggingInitialized()
        LoggerProvider.getLogger(LogCategory.PARKING)?.info(message)
        try{
            // The exception is caught so that a logging problem after the inserts cannot turn a
            // finished import into a failure.
            FirebaseCrashlytics.getInstance().log(message)
        } catch (e: IllegalStateException) {
            AppLogger.logErrorWithException("Exception logging to firebase crashlytics", e)
        }

        return Result.success(Unit)
    }

    /**
     * Returns a list, so one code can match several stored locations.
     */
    override suspend fun locationByCode(locationCode: String): List<Parking4411Location> {
        return locationDao.getParkingLocationByLocationCode(locationCode)
    }

    /**
     * Null when no stored location has this database id.
     */
    override suspend fun locationByDatabaseId(databaseId: String): Parking4411Location? {
        return locationDao.getParkingLocationByDatabaseId(databaseId = databaseId)
    }

    /**
     * Runs one DAO query per input geohash and concatenates the results. Stored locations carry
     * 12-character geohashes, while the queries use 5-character ones. Two inputs with the same
     * five-character prefix query the same cell, so its locations are added twice.
     */
    override suspend fun locationsByGeoHash(geoHashes: List<GeoHash>): List<Parking4411Location> {
        val result = mutableListOf<Parking4411Location>()
        geoHashes.forEach {
            // Truncate to 5 characters
            val truncatedGeoHash = it.truncate(5)
            result += locationDao.getLocationByGeoHash(truncatedGeoHash.toBase32())
        }
        return result
    }

    /**
     * Uses the location ids that the zone received during import. After a refresh these ids are
     * assigned again by position.
     */
    override suspend fun locationsByZone(zone: Parking4411Zone): List<Parking4411Location> {
        return locationDao.getLocationsByDatabaseIds(
            databaseIds = zone.parking4411DatabaseLocationIds
        )
    }

    /**
     * Same per-hash loop as locationsByGeoHash, but it queries only the DAO's zoneless locations.
     */
    override suspend fun zonelessLocationsByGeoHash(geoHashes: List<GeoHash>): List<Parking4411Location> {
        val result = mutableListOf<Parking4411Location>()
        geoHashes.forEach {
            // Truncate to 5 characters
            val truncatedGeoHash = it.truncate(5)
            result += locationDao.getZonelessLocationByGeoHash(truncatedGeoHash.toBase32())
        }
        return result
    }

    /**
     * All truncated hashes go to one DAO query. The matching geohash rows are then mapped to their
     * zone database ids.
     */
    override suspend fun zonesByGeoHashes(geoHashes: List<GeoHash>): List<Parking4411Zone> {
        // Truncate to 5 characters
        val zoneGeoHashes = geoHashDao.getZonesByGeoHashes(
            geoHashes = geoHashes.map { it.truncate(5).toBase32() }
        )
        // A zone that matches several of the hashes appears more than once in this id list.
        val zoneDatabaseIds = zoneGeoHashes.map { it.zoneDatabaseId }

        return zoneDao.getZonesByDatabaseIds(zoneDatabaseIds)
    }

    // Conversion methods
    fun ParkingResponseLocation.toParking4411Location(
        databaseId: String,
        country: Int,
        partnerZoneCode: String? = null,
        partnerName: String? = null
    ): Parking4411Location {
        // coordinates are read as [longitude, latitude]; for example, [4.9, 52.37] gives lat 52.37
        // and lng 4.9. A list with fewer than two entries throws. Both code and b2c_code are set
        // from b2c_code, and the fields that the response does not fill are null.
        return Parking4411Location(
            databaseId = databaseId,
            type = null,
            id = id,
            countryId = country,
            code = this.b2c_code,
            b2c_code = this.b2c_code,
            partner_id = null,
            partner_name = partnerName,
            street_name = null,
            description = this.description,
            lat = this.coordinates[1].toDouble(),
            lng = this.coordinates[0].toDouble(),
            geoHash = GeoHash.withCharacterPrecision(
                this.coordinates[1].toDouble(),
                this.coordinates[0].toDouble(),
                12
            ).toBase32(),
            rate_info = null,
            distance = null,
            zone_code = partnerZoneCode
        )
    }

    fun ParkingResponseZone.toParking4411Zone(
        databaseId: String,
        country: Int,
        parking4411LocationDatabaseIds: List<String>
    ): Parking4411Zone {

        // Collects the points of the outer ring. It stays empty if geometry has no rings.
        val newPolygons = mutableListOf<LatLng>()
        val newHoles = mutableListOf<List<LatLng>>()

        // The first ring is the outline, every following ring is a hole
        this.geometry.forEachIndexed { index, locationPointsList ->
            if (index == 0) {
                newPolygons.addAll(
                    locationPointsList.map {
                        // Convert each [longitude, latitude] point to a LatLng
                        LatLng(it[1].toDouble(), it[0].toDouble())
                    }
                )
            } else {
                newHoles.add(
                    locationPointsList.map {
                        // Convert each [longitude, latitude] point to a LatLng
                        LatLng(it[1].toDouble(), it[0].toDouble())
                    }
                )
            }
        }

        // Each ring is stored in LatLng order, the reverse of the [longitude, latitude] order in
        // the response.
        return Parking4411Zone(
            databaseId = databaseId,
            id = this.id,
            countryId = country,
            partner_id = this.partner_id,
            partner_name = this.partner_name,
            partner_zone_code = this.partner_zone_code,
            geometry_outer = newPolygons,
            geometry_inner = newHoles,
            parking4411DatabaseLocationIds = parking4411LocationDatabaseIds
        )
    }
}
