package nl.talririx.parking.domain.repository

import android.content.Context
import logging2.AppLogger
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import crashlytics.CrashlyticsLogger
import flow.internal.StateFlowSource
import alerts2.LoggerProvider
import logging.LogCategory
import network.retryWithDelay
import app.network.safeApiCall
import nl.talririx.fmcore.data.model.geohash.GeoHash
import nl.talririx.fmcore.models.data.sealed.ResultWrapper
import nl.talririx.fmcore.models.enums.ResponseStatus
import nl.talririx.parking.data.api.ParkingApiService
import nl.talririx.parking.data.model.Parking4411LicensePlateDto
import nl.talririx.parking.data.model.reponse.ParkingResponseLocation
import nl.talririx.parking.data.model.reponse.ParkingResponseZone
import nl.talririx.parking.domain.model.Customer
import nl.talririx.parking.domain.model.Parking4411Location
import nl.talririx.parking.domain.model.Parking4411Result
import nl.talririx.parking.domain.model.Parking4411Session
import nl.talririx.parking.domain.model.Parking4411Zone
import nl.talririx.parking.domain.util.ParkingLogBackUtil
import retry.RetryStrategy
import app.services.ServiceLocator
import app.singleton.SingletonHolder

/**
 * Holds one shared instance, built only through the companion because the constructor is private.
 * Customer state is passed in as a flow source.
 */
internal class ParkingRepository private constructor(
    val context: Context,
    private val customer: StateFlowSource<Customer?>
) {
    /**
     * SingletonHolder builds the single instance from the constructor reference.
     */
    companion object : SingletonHolder<ParkingRepository>(::ParkingRepository) {

        var DEBUG_MODE = false
            private set

        val gson = Gson()

        /**
         * Makes log lines tell a missing customer number ("null") apart from an empty one ("''").
         */
        private fun String?.nullOrEmptyString(): String =
            if (this == null) "null" else "''"
    }

    suspend fun startParkingSession(
        parkingLocationCode: String,
        licensePlate: Parking4411LicensePlateDto,
        countryCode: String,
        customerNumber: String?
    ): Parking4411Result<Parking4411Session> {

        // A null or empty customer number never reaches the API. The caller gets status OTHER with
        // no content and no error.
        if (customerNumber.isNullOrEmpty()) {

            ServiceLocator.getEventTracker()
            val logger = LoggerProvider.getLogger(LogCategory.PARKING)
            val message =
                "[ParkingRepository] Couldn't start parking session because customer number was ${customerNumber.nullOrEmptyString()}"
            logger?.warn("⚠️⚠️⚠️ $message ⚠️⚠️⚠️")

            // A Crashlytics logging failure is caught and logged, so logging can never stop the
            // session from starting.
            try {
                CrashlyticsLogger.getInstance().log(message)
            } catch (e: IllegalStateException) {
                AppLogger.logErrorWithException("Exception logging to firebase crashlytics", e)
            }

            // This result carries no error, unlike the failed-call results below.
            return Parking4411Result(ResponseStatus.OTHER, null, null)
        }

        ServiceLocator.getEventTracker()
        val logger = LoggerProvider.getLogger(LogCategory.PARKING)
        val message =
            "[ParkingRepository] Attempting to start parking session in parking zone $parkingLocationCode, in country $countryCode, for customer $customerNumber with license plate ${licensePlate.number}"
        logger?.info(message)
        try {
            CrashlyticsLogger.getInstance().log(message)
        } catch (e: IllegalStateException) {
            AppLogger.logErrorWithException("Exception logging to firebase crashlytics", e)
        }

        val resultWrapper = safeApiCall(0) {
            ParkingApiService.create(context)
                .startSession(
                    customerNumber,
                    licensePlate.number,
                    parkingLocationCode,
                    countryCode)
        }

        AppLogger.logToLoggerAndCrashlytics(AppLogger.getParkingLogger(), "[ParkingRepository] Server responded to start parking session attempt with: '${resultWrapper.debugMessage()}'")

        // The status is derived before branching, so both branches report it, including the
        // non-success ones.
        val responseStatus = logApiCallAndGetResponseStatus(resultWrapper)

        when (resultWrapper) {
            is ResultWrapper.Success.ResponseWithData -> {

                // A response with data can still carry a failure status. Only a success status
                // counts as a started session.
                return if (responseStatus.isSuccess()) {

                    val startedSession = Parking4411Result(
                        apiResponseCode = responseStatus,
                        content = resultWrapper.data.content,
                        error = null
                    )

                    // The session id comes from the server's content; the other fields are the
                    // caller's inputs.
                    ParkingLogBackUtil.logParkingActionStart(
                        startedSession.content!!.id,
                        parkingLocationCode,
                        customerNumber,
                        licensePlate.number
                    )

                    ServiceLocator.trackEvent(context, "parking_session_start", mapOf("status" to "success"))

                    startedSession


                } else {

                    val message =
                        "[ParkingRepository] Couldn't start parking session! Error 4411; $responseStatus"

                    AppLogger.reportError(AppLogger.getParkingLogger(), message, null)

                    ServiceLocator.trackEvent(context, "parking_session_start", mapOf("status" to responseStatus.description))

                    val error = errorType(resultWrapper)

                    // Server content is passed through on failure as well, next to the mapped
                    // error.
                    Parking4411Result(
                        apiResponseCode = responseStatus,
                        content = resultWrapper.data.content,
                        error = error
                    )
                }
            }

            else -> {

                val message =
                    "[ParkingRepository] Couldn't start parking session! ${responseStatus.description}"

                AppLogger.reportError(AppLogger.getParkingLogger(), message, null)

                // Every result without data is tracked under the OTHER label, whatever
                // responseStatus is.
                ServiceLocator.trackEvent(context, "parking_session_start", mapOf("status" to ResponseStatus.OTHER.description))

                val error = errorType(resultWrapper)

                return Parking4411Result(
                    apiResponseCode = responseStatus,
                    content = null,
                    error = error
                )
            }
        }
    }

    suspend fun stopParkingSession(
        parking4411Session: Parking4411Session
    ): Parking4411Result<Parking4411Session> {

        AppLogger.logToLoggerAndCrashlytics(AppLogger.getParkingLogger(), "[ParkingRepository] Attempting to stop parking session ${parking4411Session.id} for customer ${parking4411Session.customer}")

        AppLogger.logToLoggerAndCrashlytics(AppLogger.getParkingLogger(), "[ParkingRepository] ${parking4411Session.summaryString()}")

        // Unlike start, stopping goes through retryWithDelay, so the call may be sent more than
        // once. The server should treat repeated stops of the same id as one.
        val resultWrapper = retryWithDelay(AppLogger.getParkingLogger(), RetryStrategy(4), {
            ParkingApiService.create(context)
                .stopSession(parking4411Session.id.toString())
        })

        AppLogger.logToLoggerAndCrashlytics(AppLogger.getParkingLogger(),  "[ParkingRepository] Server responded to stop parking session attempt for ${parking4411Session.id} with response: ${resultWrapper.debugMessage()}")

        val responseStatus = logApiCallAndGetResponseStatus(resultWrapper)

        // Unlike start, any response with data counts as stopped, without checking
        // responseStatus.isSuccess().
        when(resultWrapper) {
            is ResultWrapper.Success.ResponseWithData ->
            {
                // Logged values come from the server's returned session, not from the session
                // passed in. Location code and plate may be null when details is missing.
                ParkingLogBackUtil.logParkingActionStop(
                    resultWrapper.data.content.id,
                    resultWrapper.data.content.details?.locationCode,
                    resultWrapper.data.content.customer,
                    resultWrapper.data.content.details?.licensePlate
                )

                ServiceLocator.trackSimpleEvent(context, "parking_session_stop")

                return Parking4411Result(
                    apiResponseCode = responseStatus,
                    content = resultWrapper.data.content,
                    error = null
                )
            }

            else -> {

                AppLogger.logToLoggerAndCrashlytics(AppLogger.getParkingLogger(),  "[ParkingRepository] Couldn't stop parking session! ${responseStatus.description}")

                // Every result without data is tracked under the NO_RESPONSE label, whatever
                // responseStatus is.
                ServiceLocator.trackEvent(context, "parking_session_stop", mapOf("status" to ResponseStatus.NO_RESPONSE.description))

                val error = errorType(resultWrapper)

                return Parking4411Result(
                    apiResponseCode = responseStatus,
                    content = null,
                    error = error
                )
            }
        }
    }

    // region Mappers

    fun ParkingResponseLocation.toParking4411Location(
        databaseId: String,
        country: Int,
        partnerZoneCode: String?,
        partnerName: String?
    ) =
        Parking4411Location(
            databaseId = databaseId,
            null,
            id = this.id,
            country = country,
            partnerId = this.b2c_code, // TODO What's this?
            partnerCode = this.b2c_code,
            null,
            partnerName = partnerName,
            null,
            description = this.description,
            locationLatitude = this.coordinates[1],
            locationLongitude = this.coordinates[0],
            locationGeoHash = GeoHash.withCharacterPrecision(
                this.coordinates[1],
                this.coordinates[0],
                5).toBase32(),
            null,
            null,
            parkingZoneDatabaseId = partnerZoneCode
        )

    fun ParkingResponseZone.toParking4411Zone(
        databaseId: String,
        country: Int,
        parking4411LocationDatabaseIds: List<String>
    ): Parking4411Zone {
        val outer = arrayListOf<LatLng>()
        val inner = arrayListOf<List<LatLng>>()

        // Each point is [longitude, latitude], so index 1 becomes the LatLng latitude. The cast is
        // unchecked because of type erasure, so a wrong shape fails only when a point is read.
        geometry.forEachIndexed { index, list ->
            list as List<List<Double>>

            // First polygon is outer, the rest of the polygons are the holes
            if (index == 0) {
                list.forEach {
                    outer += LatLng(
                        it[1],
                        it[0]
                    )
                }
            } else {
                // Each hole keeps its own list, so the rings stay separate instead of being merged
                // into one.
                inner += list.map {
                    LatLng(
                        it[1],
                        it[0]
                    )
                }
            }
        }

        // With empty geometry, both the outer ring and the holes are empty lists.
        return Parking4411Zone(
            databaseId = databaseId,
            id = this.id,
            country = country,
            partnerId = this.partner_id,
            partnerName = this.partner_name,
            partnerCode = this.partner_zone_code,
            zoneGeometryOuter = outer,
            zoneGeometryInner = inner,
            parkingLocationDatabaseIds = parking4411LocationDatabaseIds
        )
    }

    // endregion
}
