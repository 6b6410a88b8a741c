package nl.talririx.parking.domain.repository

import alerts2.LoggerProvider
import android.content.Context
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import coroutines.launchIO
import java.io.InputStream
import java.io.InputStreamReader
import java.io.UnsupportedEncodingException
import java.util.Date
import kotlinx.coroutines.Dispatchers
import logging2.AppLogger
import logsetup.ensureLoggingInitialized
import logging.LogCategory
import nl.talririx.fmcore.data.enums.UserCountries
import nl.talririx.fmcore.models.data.sealed.ResultWrapper
import nl.talririx.fmcore.models.enums.ResponseStatus
import nl.talririx.parking.data.database.location.geohash.ZoneGeoHashDao
import nl.talririx.parking.data.database.location.location.LocationDao
import nl.talririx.parking.data.database.location.zone.ZoneDao
import nl.talririx.parking.data.model.Parking4411ErrorDto
import nl.talririx.parking.data.model.Parking4411LicensePlateDto
import nl.talririx.parking.data.model.reponse.Parking4411ResponseError
import nl.talririx.parking.data.model.reponse.Parking4411ResponseStatus
import nl.talririx.parking.data.model.reponse.ParkingResponseAllZones
import nl.talririx.parking.domain.model.LicensePlate
import nl.talririx.parking.domain.model.Parking4411Error
import nl.talririx.parking.domain.model.Parking4411Location
import nl.talririx.parking.domain.model.Parking4411Result
import nl.talririx.parking.domain.model.Parking4411Zone
import nl.talririx.parking.domain.model.Parking4411ZoneGeoHash
import nl.talririx.parking.domain.repository.license_plate.DefaultLicensePlateRepository
import nl.talririx.parking.domain.util.ParkingSharedPrefUtil
import ordering.latestOf
import streams.gunzipStream

class ParkingRepository(
    private val context: Context,
    private val licensePlateRepository: DefaultLicensePlateRepository,
    private val locationDao: LocationDao,
    private val zoneDao: ZoneDao,
    private val geoHashDao: ZoneGeoHashDao
) {

    companion object {
        private val gson = Gson()
    }

    private fun handleLicensePlatesResult(result: Parking4411Result<List<Parking4411LicensePlateDto>>): Parking4411Result<List<Parking4411LicensePlateDto>> {
        result.content.forEach {
            it.country = it.country ?: ""
        }

        // Always save the latest values
        ParkingSharedPrefUtil.PARKING_LICENSE_PLATES.set(
            context,
            Gson().toJson(result.content)
        )

        launchIO(Dispatchers.IO) {
            result.content.map {
                val previousRaw = licensePlateRepository.getRaw(
                    it.number,
                    UserCountries.fromCountryCode(it.country)
                )


                LicensePlate(
                    number = it.number,
                    description = it.name ?: "",
                    country = UserCountries.fromCountryCode(it.country),
                    lastModified = latestOf<Date>()
                )

            }.also { plates ->
                // Always save the latest values
                licensePlateRepository.insertAll(plates = plates)
            }
        }

        return result
    }

    /**
     * Performs actions on a ResultWrapper so we can use it for logging and tracking
     */
    private fun logApiCallAndGetResponseStatus(response: ResultWrapper<*>): ResponseStatus {
        // Log some information to Crashlytics
        when (response) {
            is ResultWrapper.Error -> {
                AppLogger.reportError(
                    AppLogger.parkingLogger,
                    "[ParkingRepository] Server error response with ${response.code} and message ${response.message} and errorBody ${response.errorBody}",
                    null
                )
            }

            is ResultWrapper.Exception -> {
                AppLogger.reportError(
                    AppLogger.parkingLogger,
                    "[ParkingRepository] Server exception response with message ${response.debugMessage()}",
                    response.exception
                )
            }

            is ResultWrapper.Success.EmptyResponse -> {
                ensureLoggingInitialized()
                val logger = LoggerProvider.getLogger(LogCategory.PARKING)
                val message = "[ParkingRepository] Server emptyResponse with ${response.code}"
                logger?.info(message)
                try {
                    FirebaseCrashlytics.getInstance().log(message)
                } catch (e: IllegalStateException) {
                    AppLogger.logException("Exception logging to firebase crashlytics", e)
                }
            }

            is ResultWrapper.Success.ResponseWithData -> {
                ensureLoggingInitialized()
                val logger = LoggerProvider.getLogger(LogCategory.PARKING)
                val message = "[ParkingRepository] Server responseWithData with ${response.code}"
                logger?.info(message)
                try {
                    FirebaseCrashlytics.getInstance().log(message)
                } catch (e: IllegalStateException) {
                    AppLogger.logException("Exception logging to firebase crashlytics", e)
                }
            }

            else -> {
                ensureLoggingInitialized()
                val logger = LoggerProvider.getLogger(LogCategory.PARKING)
                val message = "[ParkingRepository] Server responseWithData with ${response.resultCode}"
                logger?.info(message)
                try {
                    FirebaseCrashlytics.getInstance().log(message)
                } catch (e: IllegalStateException) {
                    AppLogger.logException("Exception logging to firebase crashlytics", e)
                }
            }
        }

        return getResponseStatus(response)
    }

    private fun parking4411ResponseError(response: ResultWrapper<*>): Parking4411ResponseError {
        return when (response) {
            is ResultWrapper.Error -> {
                try {
                    gson.fromJson(
                        response.errorBody,
                        Parking4411ResponseError::class.java
                    )
                } catch (e: Exception) {
                    AppLogger.reportError(
                        AppLogger.parkingLogger,
                        "Couldn't parse error body json: ${response.errorBody}",
                        null
                    )
                    null
                }
            }

            is ResultWrapper.Exception -> {
                AppLogger.reportError(
                    AppLogger.parkingLogger,
                    "Couldn't parse error body since it was an exception: ${response.exception}",
                    response.exception
                )
                null
            }

            else -> {
                null
            }
        } ?: Parking4411ResponseError(
            status = Parking4411ResponseStatus(
                code = 400,
                message = Parking4411Error.UnknownException.message
            ),
            data = Parking4411ErrorDto(
                message = Parking4411Error.UnknownException.message,
                providerErrorList = listOf()
            )
        )
    }

    @Throws(UnsupportedEncodingException::class)
    private fun parseJsonParkingData(input: InputStream): ParkingResponseAllZones? {
        try {
            val unzippedInputReader = InputStreamReader(input, "UTF-8")

            return Gson().fromJson(
                unzippedInputReader, ParkingResponseAllZones::class.java
            )
        } catch (e: JsonSyntaxException) {
            return null
        } catch (e: OutOfMemoryError) {
            AppLogger.reportError(
                AppLogger.parkingLogger,
                "[ParkingRepository] Out of memory while parsing json data",
                e
            )
            return null
        }
    }

    /**
     * Strips the + (and a trunk 0 after the country code) from known phone number prefixes.
     */
    private fun removePlusSignFromPhoneNumber(phoneNumber: String): String {
        return phoneNumber.replace("+316", "316")
            .replace("+3106", "316")
            .replace("+3204", "324")
            .replace("+4901", "491")
            .replace("+35206", "3526")
            .replace("+3306", "336")
            .replace("+3307", "337")
    }

    private fun saveParkingLocationsToDatabase(countries: Int, gzipBody: InputStream?) {
        try {
            val data = gzipBody?.let {
                val parkingResponse = parseJsonParkingData(gzipBody.gunzipStream())
                parkingResponse
            } ?: return

            launchIO(Dispatchers.IO) {
                // Delete the zones and locations to start fresh
                zoneDao.clearParkingResponseZonesByCountry(countries)
                locationDao.clearParkingResponseLocationsByCountry(countries)
                geoHashDao.clearParkingResponseZoneGeoHashesByCountry(countries)

                val zonesToSave = ArrayList<Parking4411Zone>()
                val locationsToSave = ArrayList<Parking4411Location>()
                val geoHashesToSave = ArrayList<Parking4411ZoneGeoHash>()

                var autoincrement = 0
                val countryCode = UserCountries.getCountryCode(countries).uppercase()

                data.zones.forEach { zoneResponse ->
                    val locationIdsForThisZone = ArrayList<String>()

                    zoneResponse.ticket_machines.forEach { locationResponse ->
                        val location = locationResponse.toParking4411Location(
                            "$countryCode${autoincrement++}",
                            countries,
                            zoneResponse.partner_zone_code,
                            zoneResponse.partner_name
                        )
                        locationsToSave.add(location)
                        locationIdsForThisZone.add(location.databaseId)
                    }

                    val zoneEntity = zoneResponse.toParking4411Zone(
                        "$countryCode${autoincrement++}",
                        countries,
                        locationIdsForThisZone
                    )
                    zonesToSave.add(zoneEntity)

                    zoneResponse.geohashes.forEach { geoHash ->
                        geoHashesToSave.add(
                            Parking4411ZoneGeoHash(zoneEntity.databaseId, countries, geoHash)
                        )
                    }
                }

                // Add zoneless locations
                data.zoneless.forEach { locationResponse ->
                    val location =
                        locationResponse.toParking4411Location("$countryCode${autoincrement++}", countries)
                    locationsToSave.add(location)
                }

                // Always save the latest values
                locationDao.insertZoneless(
                    locationsToSave
                )
                zoneDao.insertZones(
                    zonesToSave
                )
                geoHashDao.insertZoneGeoHashes(
                    geoHashesToSave
                )

                ensureLoggingInitialized()
                val logger = LoggerProvider.getLogger(LogCategory.PARKING)
                val message =
                    "[ParkingRepository] Updated parking data. Locations: ${locationsToSave.size}, zones: ${zonesToSave.size}, zoneGeoHashes: ${geoHashesToSave.size}"
                logger?.info(message)
                try {
                    FirebaseCrashlytics.getInstance().log(message)
                } catch (e: IllegalStateException) {
                    AppLogger.logException("Exception logging to firebase crashlytics", e)
                }
            }
        } catch (e: Exception) {
            ensureLoggingInitialized()
            val logger = LoggerProvider.getLogger(LogCategory.PARKING)
            val message = "[ParkingRepository] Exception while loading parking locations in database: $e"
            logger?.info(message)
            try {
                FirebaseCrashlytics.getInstance().log(message)
            } catch (crashlyticsException: IllegalStateException) {
                AppLogger.logException("Exception logging to firebase crashlytics", crashlyticsException)
            }
        }
    }

}
