/*
 * Handles the result of the fetchVehicles cloud call and turns it into vehicle profiles for an
 * optional listener. done re-serialises the returned map with Gson into ParseVehicleData, logs the
 * profiles locally and to Crashlytics, and passes the list to the listener. A ParseException is
 * logged through ParseErrorHandler and ends the call. Conversion failures are reported, and in
 * that case the listener is not called.
 */
package app.parse

import android.content.Context
import app.statistics.ParseErrorHandler
import com.google.gson.Gson
import com.parse.FunctionCallback
import com.parse.ParseException
import crashlytics.CrashlyticsLogger
import logging2.AppLogger
import nl.talririx.fmcore.data.model.vehicle.ParseVehicleData
import nl.talririx.fmcore.data.model.vehicle.ParseVehicleProfile

class VehicleFetchCallback(
        val context: Context,
        val listener: ((List<ParseVehicleProfile>) -> Unit)?
    ) : FunctionCallback<Any> {

        override fun done(returnValue: Any?, e: ParseException?) {
            val returnedVal = returnValue as HashMap<String, Any>?

            if (e != null) {
                ParseErrorHandler.logParseError(context, e, "fetchVehicles")
                return
            }

            try {
                // The JSON round trip lets Gson map the untyped map onto ParseVehicleData's
                // fields. A null value serialises to "null" and fromJson then returns null, so
                // reading profiles throws, and the catch below reports it.
                val json = Gson().toJson(returnedVal)
                val vehicleData = Gson().fromJson(json, ParseVehicleData::class.java)
                val vehicleProfiles = vehicleData.profiles

                val logMessage = "[VehicleProfiles] Successfully fetched trip data $vehicleProfiles"
                AppLogger.getLogger()?.info(logMessage)
                try {
                    CrashlyticsLogger.getInstance().logMessage(logMessage)
                } catch (e: IllegalStateException) {
                    AppLogger.logErrorWithException("Exception logging to firebase crashlytics", e)
                }

                // With no listener, the fetched profiles are only logged.
                listener?.invoke(vehicleProfiles)
            } catch (e: Exception) {
                AppLogger.reportException("[VehicleProfiles] Exception while parsing vehicle data: $e", e)
            }
        }
    }
