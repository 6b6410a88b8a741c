package nl.talririx.parking.domain.repository

import android.content.Context
import androidx.annotation.WorkerThread
import logging.LogCategory
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import logging2.AppLogger
import alerts2.LoggerProvider
import app.network.safeApiCall
import nl.talririx.fmcore.data.model.geohash.GeoHash
import nl.talririx.fmcore.models.data.sealed.ResultWrapper
import nl.talririx.fmcore.models.enums.ResponseStatus
import nl.talririx.parking.data.api.ParkingApiService
import nl.talririx.parking.data.database.location.geohash.ZoneGeoHashDao
import nl.talririx.parking.data.database.location.zone.ZoneDao
import nl.talririx.parking.data.model.reponse.Parking4411ResponseSession
import nl.talririx.parking.domain.model.Parking4411Location
import nl.talririx.parking.domain.model.Parking4411Result
import nl.talririx.parking.domain.model.Parking4411Session
import app.services.ServiceLocator
import app.singleton.SingletonHolder
import util.formatDate
import java.util.Date

class ParkingRepository(
    val context: Context,
    private val zoneDao: ZoneDao,
    private val geoHashDao: ZoneGeoHashDao,
) {

    companion object : SingletonHolder<ParkingRepository>(::ParkingRepository) {
        /**
         * Only this class can change the flag; other code can only read it.
         */
        var DEBUG_MODE = false
            private set

        /**
         * HTML escaping is off, so characters such as <, > and & stay literal in the JSON. Dates
         * go through DateTypeAdapter.
         */
        val gson: Gson = GsonBuilder()
            .registerTypeAdapter(Date::class.java, DateTypeAdapter())
            .disableHtmlEscaping()
            .create()

        // Gives a printable form for a string that is null or empty
        private fun String?.nullOrEmptyString(): String = if (this == null) "null" else "''"
    }

    @WorkerThread
    suspend fun getParkingLocationDetailsFromCode(locationCode: String, countryCode: String):
            Parking4411Result<Parking4411Location> {
        ServiceLocator.getEventTracker()
        val logger = LoggerProvider.getLogger(LogCategory.PARKING)
        val message =
            "[ParkingRepository] Trying to fetch parking location details for location code `$locationCode` and country code `$countryCode`..."
        logger?.info(message)
        // FirebaseCrashlytics.getInstance() throws IllegalStateException when Firebase is not
        // initialised. Catching it keeps a logging failure from aborting the fetch.
        try {
            FirebaseCrashlytics.getInstance().log(message)
        } catch (e: IllegalStateException) {
            AppLogger.logException("Exception logging to firebase crashlytics", e)
        }

        val result = safeApiCall(
            0,
            call = {
                val parkings = ParkingApiService.create(context)
                parkings.parkingLocationDetails(locationCode, countryCode)
            }
        )
        AppLogger.getParkingLogger().logToLoggerAndCrashlytics(
            "[ParkingRepository] Fetching parking location `$locationCode` with countryCode `$countryCode` gave response: ${result.debugMessage()}",
        )
        val responseStatus = logApiCallAndGetResponseStatus(result)
        // The success branch always reports ResponseStatus.OK, whatever
        // logApiCallAndGetResponseStatus returned. Every other result yields null data plus the
        // mapped error.
        return when (result) {
            is ResultWrapper.Success.ResponseWithData -> {
                AppLogger.getParkingLogger().logToLoggerAndCrashlytics("[ParkingRepository] Parking location details for location code `$locationCode` and country code `$countryCode` found!\n${result.data.content}")
                Parking4411Result(
                    responseStatus = ResponseStatus.OK,
                    data = result.data.content,
                    error = null
                )
            }
            else -> {
                AppLogger.getParkingLogger().logToLoggerAndCrashlytics("[ParkingRepository] No parking location details could be found for location code `$locationCode` and country code `$countryCode`...")
                Parking4411Result(
                    responseStatus = responseStatus,
                    data = null,
                    error = errorType(result)
                )
            }
        }
    }

    suspend fun getParkingZonesByGeoHashes(geoHashes: List<GeoHash>): Int {
        // Geohashes are passed to the DAO in their base32 string form.
        geoHashDao.getZonesByGeoHashes(geoHashes.map { it.toBase32() })
        return zoneDao.getZoneCount()
    }

    @WorkerThread
    suspend fun getRunningParkingSessions(page: Int): Parking4411Result<List<Parking4411Session>> {
        // The epoch is used as the modified-since date, so the filter starts from the earliest
        // date the Date type can express.
        val modifiedSince = Date(0).formatDate("yyyy-MM-dd")

        ServiceLocator.getEventTracker()
        val logger = LoggerProvider.getLogger(LogCategory.PARKING)
        val message = "[ParkingRepository] Fetching page number $page of all sessions..."
        logger?.info(message)
        try {
            FirebaseCrashlytics.getInstance().log(message)
        } catch (e: IllegalStateException) {
            AppLogger.logException("Exception logging to firebase crashlytics", e)
        }

        // Sessions are requested 100 per page. Both the page size and the page number are sent as
        // strings, and callers step through pages by number.
        val result = safeApiCall(
            0,
            call = {
                val parkings = ParkingApiService.create(context)
                parkings.getRunningSessions(modifiedSince, "100", "$page")
            }
        )

        AppLogger.getParkingLogger()
            .logToLoggerAndCrashlytics("[ParkingRepository] Server responded for sessions on page $page with response: ${result.debugMessage()}")
        val responseStatus = logApiCallAndGetResponseStatus(result)
        return when (result) {
            is ResultWrapper.Success.ResponseWithData -> {
                AppLogger.getParkingLogger()
                    .logToLoggerAndCrashlytics("[ParkingRepository] Fetched page $page of all sessions successfully!")
                Parking4411Result(
                    responseStatus = responseStatus,
                    data = result.data.content,
                    error = null
                )
            }
            else -> {
                AppLogger.reportError(
                    AppLogger.getParkingLogger(),
                    "[ParkingRepository] Failed to fetch page $page of all sessions! ${responseStatus.description}",
                    null
                )
                // On failure the data is an empty list rather than null, so callers can iterate
                // the result without a null check.
                Parking4411Result(
                    responseStatus = responseStatus,
                    data = mutableListOf(),
                    error = errorType(result)
                )
            }
        }
    }

    @WorkerThread
    suspend fun getSession(sessionId: Int): Parking4411Result<Parking4411ResponseSession>? {
        // The API service is created inside the call lambda, so each request builds its own
        // instance from the context.
        val result = safeApiCall(
            0,
            call = {
                val parkings = ParkingApiService.create(context)
                parkings.getSession(sessionId)
            }
        )
        AppLogger.getParkingLogger().logToLoggerAndCrashlytics("[ParkingRepository] Fetching of parking session with id $sessionId gave response: ${result.debugMessage()}")
        val responseStatus = logApiCallAndGetResponseStatus(result)
        // Only the two success shapes map to a result. Any other ResultWrapper, such as an error,
        // makes this method return null, which callers must handle.
        return when (result) {
            is ResultWrapper.Success.EmptyResponse -> {
                AppLogger.reportError(
                    AppLogger.getParkingLogger(),
                    "[ParkingRepository] Server gave an empty response for parking session $sessionId with response $result",
                    null
                )
                // An empty body is reported as NO_RESPONSE with no error attached, which keeps it
                // distinct from a failed request.
                Parking4411Result(
                    responseStatus = ResponseStatus.NO_RESPONSE,
                    data = null,
                    error = null
                )
            }
            is ResultWrapper.Success.ResponseWithData -> {
                // A response can carry data yet still have a non-success status. In that case the
                // data is dropped and the mapped error is returned instead.
                if (responseStatus.isSuccess) {
                    Parking4411Result(
                        responseStatus = responseStatus,
                        data = result.data,
                        error = null
                    )
                } else {
                    AppLogger.reportError(
                        AppLogger.getParkingLogger(),
                        "[ParkingRepository] Failed to fetch parking session. Server gave responseWithData with ${result.data} and code ${result.code}",
                        null
                    )
                    Parking4411Result(
                        responseStatus = responseStatus,
                        data = null,
                        error = errorType(result)
                    )
                }
            }
            else -> null
        }
    }

    /**
     * Parking permission is decided entirely by the configuration manager for this context.
     */
    fun getUserCanPark(): Boolean {
        return ServiceLocator.getConfigurationManager().canPark(context)
    }
}
