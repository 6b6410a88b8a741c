/*
 * Wraps each trip-history api call in safeApiCall, writes a one-line summary of the outcome to
 * AppLogger and Crashlytics, and turns the ResultWrapper into a Kotlin Result. getTrips and
 * updateTrip leave that mapping to ResultWrapperMapper. generateTrip, deleteTrips and
 * insertTripManually map outcomes onto TripHistoryException cases themselves. Only generateTrip
 * checks its input before calling the network, returning BadRequest for time strings that cannot
 * be parsed or that do not form an increasing range. The class holds no state besides the injected
 * api, so its methods can be called in any order.
 */
package app.triphistory.data

import app.core.DateFormats
import app.mapping.ResultWrapperMapper
import app.network.safeApiCall
import com.google.gson.Gson
import crashlytics.CrashlyticsLogger
import java.net.HttpURLConnection
import java.net.UnknownHostException
import javax.inject.Inject
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import logging2.AppLogger
import nl.talririx.fmcore.models.data.sealed.ResultWrapper
import nl.talririx.triphistory.data.api.FMTripHistoryApi
import nl.talririx.triphistory.data.model.request.GenerateTripRequest
import nl.talririx.triphistory.data.model.request.ManualTripRequest
import nl.talririx.triphistory.data.model.request.UpdateTripRequest
import nl.talririx.triphistory.data.model.response.GenerateTripErrorBody
import nl.talririx.triphistory.domain.model.FMTrip
import nl.talririx.triphistory.domain.model.TripHistoryException

class TripHistoryRemoteDataSource @Inject constructor(
    val api: FMTripHistoryApi
) {

    /**
     * The result mapping is delegated to ResultWrapperMapper, so which failure types callers see
     * is decided there, not here.
     */
    suspend fun getTrips(page: Int, pageSize: Int): Result<Set<FMTrip>> {
        val apiResult = safeApiCall(1) {
            api.getTrips(limit = pageSize, offset = page)
        }
        // The summary is built once and sent to both loggers, so the two always carry the same
        // text.
        val debugMessage = "[TalveRa] [DefaultRemoteTripDataSource] getTrips() ${apiResult.debugMessage()}"
        AppLogger.logger()?.info(debugMessage)
        // Crashlytics access can throw IllegalStateException; the catch logs it locally so a
        // logging failure never replaces the api result.
        try {
            CrashlyticsLogger.getInstance().log(debugMessage)
        } catch (e: IllegalStateException) {
            AppLogger.error("Exception logging to firebase crashlytics", e)
        }

        return ResultWrapperMapper.toResult(apiResult)
    }

    suspend fun generateTrip(startTime: String, endTime: String, tripType: FMTrip.Type?): Result<FMTrip> {
        // Validation runs before the request is built, so malformed input never reaches the
        // server.
        try {

            // A string that cannot be parsed throws, which jumps to the catch below and yields
            // BadRequest.
            val startMillis = DateFormats.utcMillisFormat().parse(startTime)
            val endMillis = DateFormats.utcMillisFormat().parse(endTime)

            // Identical strings and an end earlier than the start are both rejected; for example,
            // start 10:00 and end 09:30 makes before() true and returns BadRequest.
            if (startTime == endTime || endMillis.before(startMillis)) {
                AppLogger.logger()?.info("[TalveRa] [DefaultRemoteTripDataSource] generateTrip() Bad request, end time is before start time")
                try {
                    CrashlyticsLogger.getInstance().log("[TalveRa] [DefaultRemoteTripDataSource] generateTrip() Bad request, end time is before start time")
                } catch (e: IllegalStateException) {
                    AppLogger.error("Exception logging to firebase crashlytics", e)
                }
                // This return leaves the method directly; it is not caught by the catch below,
                // because only thrown exceptions reach it.
                return Result.failure(TripHistoryException.BadRequest)
            }
        } catch (ex: Exception) {
            // Because catch(Exception) would also swallow CancellationException, ensureActive
            // rethrows when the coroutine is cancelled instead of reporting BadRequest.
            coroutineContext.ensureActive()
            AppLogger.logger()?.info("[TalveRa] [DefaultRemoteTripDataSource] generateTrip() Bad request, could not parse date string")
            try {
                CrashlyticsLogger.getInstance().log("[TalveRa] [DefaultRemoteTripDataSource] generateTrip() Bad request, could not parse date string")
            } catch (e: IllegalStateException) {
                AppLogger.error("Exception logging to firebase crashlytics", e)
            }
            return Result.failure(TripHistoryException.BadRequest)
        }
        val request = GenerateTripRequest(
            from = startTime, to = endTime, type = tripType
        )
        val apiResult = safeApiCall(1) {
            api.generateTrip(request)
        }
        val debugMessage = "[TalveRa] [DefaultRemoteTripDataSource] generateTrip() ${apiResult.debugMessage()}"
        AppLogger.logger()?.info(debugMessage)
        try {
            CrashlyticsLogger.getInstance().log(debugMessage)
        } catch (e: IllegalStateException) {
            AppLogger.error("Exception logging to firebase crashlytics", e)
        }

        // The when is used as an expression over every ResultWrapper case, so each outcome must
        // produce a Result.
        return when (apiResult) {
            is ResultWrapper.Success.ResponseWithData -> {
                Result.success(apiResult.data)
            }

            is ResultWrapper.Success.EmptyResponse -> {
                // A success with no body is still treated as a failure, because callers need a
                // trip back.
                Result.failure(TripHistoryException.EmptyResponse)
            }

            is ResultWrapper.Error -> {
                // This shadows the outer summary and serves only as the prefix of the 500-parsing
                // log line.
                val debugMessage = "[TalveRa] [DefaultRemoteTripDataSource]" + " [parseError]"
                Result.failure(
                    when (apiResult.getResultCode()) {
                        404 -> {
                            TripHistoryException.NotFound
                        }

                        204 -> {
                            TripHistoryException.NoContent
                        }

                        500 -> {
                            try {
                                // The server may put the real status in the body of a 500, so a
                                // body code of 404 still becomes NotFound. A body that fails to
                                // parse, or that Gson turns into null, throws on access to code
                                // and falls into ServerError.
                                val errorBody = Gson().fromJson(apiResult.errorBody, GenerateTripErrorBody::class.java)
                                when (errorBody.code) {
                                    404 -> TripHistoryException.NotFound
                                    204 -> TripHistoryException.NoContent
                                    else -> TripHistoryException.ServerError
                                }
                            } catch (ex: Exception) {
                                AppLogger.logger()?.info("$debugMessage error parsing 500 response: ${ex.localizedMessage}")
                                try {
                                    CrashlyticsLogger.getInstance().log("$debugMessage error parsing 500 response: ${ex.localizedMessage}")
                                } catch (e: IllegalStateException) {
                                    AppLogger.error("Exception logging to firebase crashlytics", e)
                                }
                                TripHistoryException.ServerError
                            }
                        }

                        else -> {
                            TripHistoryException.General(apiResult.getResultCode())
                        }
                    }
                )
            }

            is ResultWrapper.Exception -> {
                // Only a DNS failure is reported as NoInternet; every other thrown exception
                // becomes General with the wrapper's code.
                if (apiResult.exception is UnknownHostException) Result.failure(TripHistoryException.NoInternet)
                else Result.failure(TripHistoryException.General(apiResult.getResultCode()))
            }

        }

    }

    suspend fun deleteTrips(tripIds: String, start: String, end: String, attemptDelete: Boolean): Result<Int> {
        val apiResult = safeApiCall(1) {
            api.deleteTrips(tripIds, start, end, attemptDelete)
        }
        val debugMessage = "[TalveRa] [DefaultRemoteTripDataSource] deleteTrips() ${apiResult.debugMessage()}"
        AppLogger.logger()?.info(debugMessage)
        try {
            CrashlyticsLogger.getInstance().log(debugMessage)
        } catch (e: IllegalStateException) {
            AppLogger.error("Exception logging to firebase crashlytics", e)
        }

        // Success requires a body, and its deleted count is returned. An EmptyResponse falls to
        // the else branch and is reported as a General failure.
        return if (apiResult is ResultWrapper.Success.ResponseWithData) {
            Result.success(apiResult.data.deleted)
        } else {
            Result.failure(TripHistoryException.General(errorCode = apiResult.getResultCode()))
        }
    }

    suspend fun insertTripManually(tripRequest: ManualTripRequest): Result<FMTrip> {
        val apiResult = safeApiCall(1) {
            api.postTrip(tripRequest)
        }
        val debugMessage = "[TalveRa] [DefaultRemoteTripDataSource] insertTripManually() ${apiResult.debugMessage()}"
        AppLogger.logger()?.info(debugMessage)
        try {
            CrashlyticsLogger.getInstance().log(debugMessage)
        } catch (e: IllegalStateException) {
            AppLogger.error("Exception logging to firebase crashlytics", e)
        }

        return when (apiResult) {
            is ResultWrapper.Success.ResponseWithData -> {
                Result.success(apiResult.data)
            }

            is ResultWrapper.Success.EmptyResponse -> {
                Result.failure(TripHistoryException.EmptyResponse)
            }


            is ResultWrapper.Error -> {
                // HTTP 409 is read as the new trip overlapping an existing one; every other error
                // status becomes General.
                if (apiResult.code == HttpURLConnection.HTTP_CONFLICT) {
                    Result.failure(TripHistoryException.OverlappingTrips)
                } else {
                    Result.failure(TripHistoryException.General(errorCode = apiResult.getResultCode()))
                }
            }

            is ResultWrapper.Exception -> Result.failure(TripHistoryException.General(errorCode = apiResult.getResultCode()))
        }
    }

    suspend fun updateTrip(tripId: String, request: UpdateTripRequest): Result<FMTrip> {
        val apiResult = safeApiCall(1) {
            api.updateTrip(tripId, request)
        }
        val debugMessage = "[TalveRa] [DefaultRemoteTripDataSource] updateTrip() ${apiResult.debugMessage()}"
        AppLogger.logger()?.info(debugMessage)
        try {
            CrashlyticsLogger.getInstance().log(debugMessage)
        } catch (e: IllegalStateException) {
            AppLogger.error("Exception logging to firebase crashlytics", e)
        }

        // updateTrip shares getTrips' mapping, so both methods report failures the same way.
        return ResultWrapperMapper.toResult(apiResult)
    }
}
