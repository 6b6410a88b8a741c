/*
 * Sends user ratings of reports and traffic signs to a rating server through RatingApi and returns
 * whether each one succeeded. The public rateReport and rateTrafficSign read the shared
 * registration and configuration, return false as soon as a required value is null, build a
 * request body and hand it to a private sender. Each sender wraps the call in safeApiCall and maps
 * the response status through UpdateStatus. While the server allows a retry, the sender calls
 * itself again with a higher retry count. Report ratings also pass through a time-limited spam
 * filter and carry the GPS path from LocationInfo.
 */
package landeto.cits.sdk.core.manager

import android.content.Context
import android.os.SystemClock
import landeto.cits.sdk.core.extensions.removeAll
import landeto.cits.sdk.core.http.HTTPUtil
import landeto.cits.sdk.core.interfaces.CITSLogger.Companion.logError
import landeto.cits.sdk.core.interfaces.CITSLogger.Companion.logInfo
import landeto.cits.sdk.core.interfaces.RatingApi
import landeto.cits.sdk.core.manager.traffic_sign.models.TrafficSign
import landeto.cits.sdk.core.model.data.CITSConfiguration
import landeto.cits.sdk.core.model.data.CITSRegistration
import landeto.cits.sdk.core.model.data.RateReportBody
import landeto.cits.sdk.core.model.data.RateTrafficSignBody
import landeto.cits.sdk.core.model.data.RateTrafficSignData
import landeto.cits.sdk.core.model.data.Report
import landeto.cits.sdk.core.model.data.SimpleResponse
import landeto.cits.sdk.core.model.data.User
import landeto.cits.sdk.core.model.enums.RatingCITSURL
import landeto.cits.sdk.core.model.enums.UpdateStatus
import landeto.cits.sdk.core.utils.DateHelper
import landeto.cits.sdk.core.utils.LocationInfo
import landeto.cits.sdk.core.utils.ResultWrapper
import landeto.cits.sdk.core.utils.safeApiCall
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor

class CITSRateReportManager(val context: Context) {
    /**
     * Read again on every public call, so a new value takes effect on the next rating; both public
     * methods return false while it is null.
     */
    var registration: CITSRegistration? = null
    /**
     * Required by rateTrafficSign, which returns false when it is null. rateReport only reads its
     * ratingUrl and passes that on even when it is null.
     */
    var configuration: CITSConfiguration? = null

    /**
     * Maps a report id, with any gmp_ prefix removed, to the SystemClock.elapsedRealtime value at
     * which rateReport accepted it. Only the report path uses it.
     */
    private val rateSpamFilter = hashMapOf<String, Long>()

    companion object {
        private const val TAG = "[RateReportManager]"
        // Window in minutes during which a report id cannot be rated again; hasRecentlyBeenRated
        // converts it to 300000 ms.
        private const val RATE_SPAM_TIMEOUT_MIN = 5L
        private const val RETRY_DELAY = 5000L
        // Serves both as the retry count given to safeApiCall for reports and as the cap on the
        // recursive, server-allowed retries of both senders.
        private const val RATE_RETRY_COUNT = 5
    }

    /**
     * Prunes before checking, so an id stored at elapsedRealtime 1000000 still counts as rated at
     * 1299999 but no longer at 1300000. elapsedRealtime keeps counting through deep sleep and
     * ignores wall-clock changes.
     */
    private fun hasRecentlyBeenRated(id: String): Boolean {
        // Drop entries older than the spam timeout
        rateSpamFilter.removeAll { _, value ->
            SystemClock.elapsedRealtime() - value >= TimeUnit.MINUTES.toMillis(RATE_SPAM_TIMEOUT_MIN)
        }

        return rateSpamFilter.containsKey(id)
    }

    // Send a report rating, retrying while the server allows it
    private suspend fun sendRateReport(
        reportId: String,
        user: User,
        report: Report,
        userAgentHeader: String,
        authorizationKey: String,
        currentRetryCount: Int = 0,
        customInterceptor: Array<Interceptor> = emptyArray()
    ): Boolean {
        // Rate report
        val result = safeApiCall(RATE_RETRY_COUNT, RETRY_DELAY) {
            // The API client is rebuilt on every attempt, and a null ratingUrl from configuration
            // is passed through unchanged.
            val ratingApi =
                RatingApi.create(context, configuration?.ratingUrl, *customInterceptor)
            val rateReportBody = RateReportBody(user, report)
            ratingApi.rateReport(
                reportId,
                userAgentHeader,
                authorizationKey,
                rateReportBody
            )
        }

        // Result wasn't as expected
        if (result !is ResultWrapper.Success.ResponseWithData) {
            // A failed call, or a response without data, ends here without any server-allowed
            // retry.
            logError(
                TAG,
                "Rating failed [report $report] [result ${result.debugMessage()}]"
            )
            return false
        }

        // Result was as expected, check the status of the response
        val simpleResponse = result.data
        val status = UpdateStatus.fromResult(simpleResponse.status)

        // Successful or not but allowed to retry?
        return if (status == UpdateStatus.SUCCESS) {
            logInfo(
                TAG,
                "Rating success [report $report] [ratingId $reportId] [deviceId ${user.uid}]"
            )
            true
        } else if (simpleResponse.allowedToRetry() && currentRetryCount < RATE_RETRY_COUNT) {
            // Retries only when the response permits it and the count is below RATE_RETRY_COUNT.
            // Counting from 0 through 5, that gives at most six sends, each with its own
            // safeApiCall retries.
            logInfo(
                TAG,
                "Rating failed, retrying [result ${result.data}]"
            )

            // Every argument except the incremented count is reused, so the same user, report and
            // headers are sent again.
            sendRateReport(
                reportId,
                user,
                report,
                userAgentHeader,
                authorizationKey,
                currentRetryCount + 1,
                customInterceptor
            )
        } else {
            logError(
                TAG,
                "Rating failed [report $report] [result ${result.debugMessage()}]"
            )
            false
        }
    }

    /**
     * Mirrors sendRateReport for traffic signs, but calls safeApiCall with its default arguments
     * and takes the endpoint as a parameter instead of reading configuration.
     */
    private suspend fun sendTrafficSignRating(
        trafficSign: TrafficSign,
        userAgentHeader: String,
        authorizationKey: String,
        ratingCITSURL: RatingCITSURL,
        deviceId: String,
        userId: String?,
        rating: Boolean,
        currentRetryCount: Int = 0,
        customInterceptor: Array<Interceptor> = emptyArray()
    ): Boolean {
        // Rate traffic sign
        val result = safeApiCall() {
            val ratingApi =
                RatingApi.create(context, ratingCITSURL, *customInterceptor)
            // A missing lastModified is sent as an empty string. The vote is sent as upvote for
            // true and downvote for false, stamped with the current UTC time from DateHelper.
            val rateReportBody = RateTrafficSignBody(
                deviceId,
                userId,
                RateTrafficSignData(
                    trafficSign.sourceId,
                    trafficSign.signCode,
                    trafficSign.lastModified ?: ""
                ),
                DateHelper.getTimestampUTC(),
                if (rating) "upvote" else "downvote"
            )
            ratingApi.rateTrafficSign(
                userAgentHeader,
                authorizationKey,
                rateReportBody
            )
        }

        // Result wasn't as expected
        if (result !is ResultWrapper.Success.ResponseWithData) {
            logError(
                TAG,
                "TrafficSign rating failed [trafficSign $trafficSign] [result ${result.debugMessage()}]"
            )
            return false
        }

        // Result was as expected, check the status of the response
        val simpleResponse = result.data
        val status = UpdateStatus.fromResult(simpleResponse.status)

        // Successful or not but allowed to retry?
        return if (status == UpdateStatus.SUCCESS) {
            logInfo(
                TAG,
                "Rating success [trafficSign $trafficSign]"
            )
            true
        } else if (simpleResponse.allowedToRetry() && currentRetryCount < RATE_RETRY_COUNT) {
            logInfo(
                TAG,
                "Rating failed, retrying [result ${result.data}]"
            )

            sendTrafficSignRating(
                trafficSign,
                userAgentHeader,
                authorizationKey,
                ratingCITSURL,
                deviceId,
                userId,
                rating,
                currentRetryCount + 1,
                customInterceptor
            )
        } else {
            logError(
                TAG,
                "Rating failed [Traffic sign $trafficSign] [result ${result.debugMessage()}]"
            )
            false
        }
    }

    /**
     * Validates the registration, device id, authorization key and current location, checks the
     * spam filter, then builds the user and report bodies; type defaults to unknown when not
     * given.
     */
    suspend fun rateReport(
        reportId: String,
        rating: Boolean,
        type: String = "unknown",
        customInterceptor: Array<Interceptor> = emptyArray()
    ): Boolean {
        // Checking all required parameters
        val reg = registration ?: run {
            logError(TAG, "Registration = null")
            return false
        }

        val deviceId = reg.deviceInfo.deviceId ?: run {
            logError(
                TAG,
                "registration deviceInfo doesn't contain a device id"
            )
            return false
        }

        val authorizationKey = reg.clientInfo.authorizationKey ?: run {
            logError(
                TAG,
                "registration doesn't contain a authorization key"
            )
            return false
        }

        // Unlike rateTrafficSign, this path needs a current location because the user body carries
        // position, heading and speed.
        val location = LocationInfo.currentLocation ?: run {
            logError(
                TAG,
                "Need a current location to work"
            )
            return false
        }

        // Stripping the prefix makes gmp_42 and 42 the same id, both for the spam filter and in
        // the request path.
        val id = reportId.removePrefix("gmp_")

        if (hasRecentlyBeenRated(id)) {
            logInfo(TAG, "Report has already been rated")
            return false
        }

        // Only record ratings that make it PAST the initial checks
        rateSpamFilter[id] = SystemClock.elapsedRealtime()

        val previousLocations = LocationInfo.previousLocations

        // With no history, the current location is added to the shared LocationInfo list itself.
        // gpsPath then holds at least one point, and later readers of that list also see it.
        if (previousLocations.isEmpty()) {
            previousLocations.add(location)
        }

        // Each point becomes a longitude-then-latitude pair, and the order is reversed, so a
        // history A, B, C is sent as C, B, A.
        val access = previousLocations
            .map {
                arrayOf<Double?>(it.longitude, it.latitude)
            }
            .reversed()
            .toTypedArray()
        // Get info
        val ua = reg.clientInfo.run {
            "${name}/${versionName} (${versionCode}) android GMPSDK/15.0.4 (100)"
        }
        // Send user info
        val user = User(
            uid = deviceId,
            gpsPath = access,
            userId = reg.clientInfo.userId,
            latitude = location.latitude,
            longitude = location.longitude,
            heading = location.bearing,
            speed = location.speed
        )
        // Send rating info
        val report = Report(
            seen = rating,
            type = type
        )
        // Only the first attempt starts here, with currentRetryCount left at its default of 0.
        return sendRateReport(
            id,
            user,
            report,
            ua,
            authorizationKey,
            customInterceptor = customInterceptor
        )
    }

    /**
     * Attempt a network request to rate a traffic sign.
     * @param trafficSign The traffic sign to rate.
     * @param rating The rating we provide.
     * @param customInterceptor Interceptors you wish to execute during this request.
     * @return Whether the request was successful or not.
     */
    suspend fun rateTrafficSign(
        trafficSign: TrafficSign,
        rating: Boolean,
        customInterceptor: Array<Interceptor> = emptyArray()
    ): Boolean {
        // Checking all required parameters
        val reg = registration ?: run {
            logError(TAG, "Registration = null")
            return false
        }

        val deviceId = reg.deviceInfo.deviceId ?: run {
            logError(
                TAG,
                "registration deviceInfo doesn't contain a device id"
            )
            return false
        }

        // Required here, unlike in rateReport. When its ratingUrl is null, the call falls back to
        // RatingCITSURL.RATING_API.
        val config = configuration ?: run {
            logError(
                TAG,
                "configuration is null"
            )
            return false
        }

        val authorizationKey = reg.clientInfo.authorizationKey ?: run {
            logError(
                TAG,
                "registration doesn't contain a authorization key"
            )
            return false
        }

        // Get info
        val userAgentHeader = HTTPUtil.generateUserAgent(reg)

        // No spam filter or location check applies on this path, so the same sign can be rated
        // again at once. The user agent comes from HTTPUtil instead of being built inline as in
        // rateReport.
        return sendTrafficSignRating(
            trafficSign,
            userAgentHeader,
            authorizationKey,
            config.ratingUrl ?: RatingCITSURL.RATING_API,
            deviceId,
            reg.clientInfo.userId,
            rating,
            customInterceptor = customInterceptor
        )
    }
}
