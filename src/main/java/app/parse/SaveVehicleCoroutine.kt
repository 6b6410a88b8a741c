/*
 * Uploads the user's vehicle profiles to the Parse cloud function saveVehicles. invokeSuspend
 * reads every profile from the repository and converts each one to a ParseVehicleProfile. It wraps
 * the list in ParseVehicleData and round-trips that through Gson into a HashMap, because
 * ParseCloud.callFunctionInBackground takes its parameters as a map. The map is logged locally and
 * to Crashlytics, and then the call is started in the background. The server's answer is handled
 * by VehicleSaveCallback and is not returned here.
 */
package app.parse

import android.content.Context
import app.util.VehicleProfileUtils
import com.google.gson.Gson
import com.parse.ParseCloud
import crashlytics.CrashlyticsLogger
import logging2.AppLogger
import nl.talririx.fmcore.data.enums.UserCountries
import nl.talririx.fmcore.data.model.vehicle.ParseVehicleData
import nl.talririx.fmcore.data.model.vehicle.ParseVehicleProfile
import nl.talririx.fmcore.data.model.vehicle.TruckVehicleProfile
import nl.talririx.fmcore.data.model.vehicle.TruckVehicleType
import vehicle.profile.VehicleProfileRepository

class SaveVehicleCoroutine(
    private val source: VehicleProfileRepository,
    private val context: Context) {
    
    /**
     * Although it is a suspend function, it does not wait for the server; it returns as soon as
     * the background call has been started.
     */
    suspend fun invokeSuspend() {
        // Map the vehicle profiles to Parse objects.
        val parseProfiles = source.collectProfiles().map {
            // Optional values go through takeIf, so blanks and non-positive numbers are sent as
            // null; an odometer of 0.0 or a cost per km of 0 becomes null. The odometer is
            // truncated by toInt, so 12.9 is sent as 12. Weight is multiplied by 1000 (3.5 becomes
            // 3500.0), and width and length by 100 (2.55 becomes 255.0). Truck type, axles and
            // euro class are null for any profile that is not a TruckVehicleProfile.
            ParseVehicleProfile(
                it.id.toString(),
                VehicleProfileUtils.getVehicleCategoryCode(it),
                it.weight * 1000f,
                it.width * 100f,
                it.length * 100f,
                it.licensePlate.takeIf { lp -> lp.isNotBlank() },
                UserCountries.getValues(it.licensePlateCountry).countryCode,
                it.odometerValue.toInt().takeIf { value -> value > 0 },
                it.costPerKm.takeIf { value -> value > 0f },
                it.make.takeIf { value -> value.isNotBlank() },
                it.model.takeIf { value -> value.isNotBlank() },
                null,
                it.emissionClass.takeIf { value -> value.isNotBlank() },
                it.fuelType.takeIf { value -> value.isNotBlank() },
                when (it) {
                    is TruckVehicleProfile -> when(it.truckVehicleType) {
                        // Truck types are sent as fixed strings. ARTICULATED_LORRY is sent as
                        // "combination", and any type not listed here is sent as "other".
                        TruckVehicleType.BOX_TRUCK -> "boxTruck"
                        TruckVehicleType.TRUCK_WITH_TRAILER -> "truckWithTrailer"
                        TruckVehicleType.ARTICULATED_LORRY -> "combination"
                        TruckVehicleType.LHV -> "LHV"
                        else -> "other"
                    }
                    else -> null
                },
                if (it is TruckVehicleProfile) it.axles else null,
                if (it is TruckVehicleProfile) it.euroClass else null,
                it.isTrailerEnabled
            )
        }
        
        val vehicleData = ParseVehicleData(parseProfiles)
        val json = Gson().toJson(vehicleData)
        // When the target is HashMap, Gson returns a map keyed by ParseVehicleData's serialized
        // field names, and its numbers come back as Double.
        val hashMap = Gson().fromJson(json, HashMap::class.java) as HashMap<String, Any>

        val message = "[VehicleProfile] Save vehicle data, sending it now: $hashMap"
        AppLogger.getLogger()?.info(message)
        // An IllegalStateException from Crashlytics is caught and logged, so a logging failure
        // does not stop the upload below.
        try {
            CrashlyticsLogger.getInstance().logMessage(message)
        } catch (e: IllegalStateException) {
            AppLogger.logErrorWithException("Exception logging to firebase crashlytics", e)
        }

        // The context is passed to the callback so it can report failures through
        // ParseErrorHandler.
        ParseCloud.callFunctionInBackground("saveVehicles", hashMap, VehicleSaveCallback(context))
    }
}
