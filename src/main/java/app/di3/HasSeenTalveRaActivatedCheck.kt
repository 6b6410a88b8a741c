/*
 * Decides whether the activated screen is still due, and records in a preference once it is not.
 * Each check that finds existing use (a valid license plate, an odometer reading above zero, or
 * any stored trip) sets the flag and returns false. Only when all of them fail does it return
 * true, leaving the flag unset so the checks run again next time.
 */
package app.di3

import app.util.StringUtils
import app.notification.PreferenceKeys
import kotlinx.coroutines.withContext

class HasSeenTalveRaActivatedCheck(private val useCase: AppDependencies) {
    suspend operator fun invoke(): Boolean {
        val context = this.useCase.context
        val hasSeenActivated = PreferenceKeys.hasSeenTalveRaActivated.getBoolean(context)

        if (hasSeenActivated) return false

        val vehicleProfile = useCase.settingsStore.getVehicleProfile()

        val licensePlate = vehicleProfile?.licensePlate
        if (vehicleProfile != null && (licensePlate != null && StringUtils.isValidLicensePlate(licensePlate))) {
            PreferenceKeys.hasSeenTalveRaActivated.putBoolean(context, true)
            return false
        }

        val mileage = vehicleProfile?.odometerValue
        if (vehicleProfile != null && (mileage != null && mileage > 0.0)) {
            PreferenceKeys.hasSeenTalveRaActivated.putBoolean(context, true)
            return false
        }

        // Asks for a single trip. A failed fetch yields null and is treated like an empty list.
        val trips =
            this.useCase.repository.getTrips(
                count = 1,
                offset = 0,
            ).getOrNull()

        return if (!trips.isNullOrEmpty()) {
            PreferenceKeys.hasSeenTalveRaActivated.putBoolean(context, true)
            false
        } else {
            true
        }
    }
}

/** Whether the trip logging "activated" screen is to be shown: the check above, on the use case's dispatcher. */
suspend fun AppDependencies.execute(): Boolean = withContext(analytics) { HasSeenTalveRaActivatedCheck(this@execute)() }
