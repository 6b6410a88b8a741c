/*
 * Handles the reply to a trip-save cloud call. Only a HashMap result whose success entry equals
 * true counts as saved and yields RESULT_OK. Anything else, including a null result, yields
 * ERROR_OTHER, passes the exception to ParseErrorHandler and logs the raw result.
 */
package app.statistics

import app.callbacks8.AccountActionCallback
import com.parse.FunctionCallback
import com.parse.ParseException
import logging2.AppLogger
import nl.talririx.models.enums.AccountActionResult
import nl.talririx.services.base.TalririxBaseService
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Callback used when sending trip statistics to the Parse server
 */
class SaveTripCallback(
    private val listener: AccountActionCallback,
    private val service: TalririxBaseService
) : FunctionCallback<Any> {

    override fun done(objects: Any?, parseException: ParseException?) {
        val result = objects as? HashMap<*, *>
        // The value must be the Boolean true, so a string true or a missing key counts as failure.
        if (result != null && result["success"] == true) {
            "[TripStatistics] Successfully saved trip data.".also { message ->
                AppLogger.defaultLogger?.info(message)
                try {
                    FirebaseCrashlytics.getInstance().log(message)
                } catch (e: IllegalStateException) {
                    AppLogger.logErrorWithException("Exception logging to firebase crashlytics", e)
                }
            }
            listener.onResult(AccountActionResult.RESULT_OK)
        } else {
            // The listener hears of the failure before any logging, and the service is passed as
            // the Context for error handling.
            listener.onResult(AccountActionResult.ERROR_OTHER)
            ParseErrorHandler.logParseError(service, parseException, "saveTripData")
            "[TripStatistics] Error while saving trip data: $objects".also { message ->
                AppLogger.defaultLogger?.info(message)
                try {
                    FirebaseCrashlytics.getInstance().log(message)
                } catch (e: IllegalStateException) {
                    AppLogger.logErrorWithException("Exception logging to firebase crashlytics", e)
                }
            }
        }
    }

}
