/*
 * Handles the result of the saveVehicles cloud call. It counts as success only when the response
 * is a map whose "success" entry equals true. Anything else, including a null or non-map response,
 * is passed to ParseErrorHandler along with the exception and logged with the raw response.
 */
package app.parse

import android.content.Context
import app.statistics.ParseErrorHandler
import com.parse.FunctionCallback
import com.parse.ParseException
import crashlytics.CrashlyticsLogger
import logging2.AppLogger

 class VehicleSaveCallback(val context: Context) : FunctionCallback<Any> {
        override fun done(response: Any?, e: ParseException?) {
            val hashResponse = response as? HashMap<String, Any>
            // The check compares against Boolean true, so a "success" value of the string "true"
            // or the number 1 takes the failure path.
            if (hashResponse != null && hashResponse["success"] == true) {
                AppLogger.getLogger()?.info("[VehicleProfiles] Successfully saved vehicle data.")
                try {
                    CrashlyticsLogger.getInstance().logMessage("[VehicleProfiles] Successfully saved vehicle data.")
                } catch (e: IllegalStateException) {
                    AppLogger.logErrorWithException("Exception logging to firebase crashlytics", e)
                }
            } else {
                // When the server answered without success and no exception occurred, e is null
                // here and is passed on as null.
                ParseErrorHandler.logParseError(context, e, "saveVehicles")
                val logMessage = "[VehicleProfiles] Error while saving vehicle data: $response"
                AppLogger.getLogger()?.info(logMessage)
                try {
                    CrashlyticsLogger.getInstance().logMessage(logMessage)
                } catch (e: IllegalStateException) {
                    AppLogger.logErrorWithException("Exception logging to firebase crashlytics", e)
                }
            }
        }
    }
