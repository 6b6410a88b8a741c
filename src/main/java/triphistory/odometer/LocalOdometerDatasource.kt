/*
 * Reads and writes the odometer value kept on the stored vehicle profile through the injected
 * repository.
 */
package triphistory.odometer

import vehicle.profile.VehicleProfileRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import javax.inject.Inject

class LocalOdometerDatasource @Inject constructor(
    private val vehicleProfileRepository: VehicleProfileRepository,
) {

    /**
     * Returns null when no profile exists, and runs on the caller's dispatcher, unlike the write.
     */
    suspend fun readOdometer(): Double? {
        return vehicleProfileRepository.getVehicleProfile()?.odometerValue
    }

    suspend fun setOdometerValue(odometerValue: Double): Boolean {
        return withContext(Dispatchers.IO) {
            val profile = vehicleProfileRepository.getVehicleProfile()
            // Without a profile, nothing is saved and false is returned.
            if (profile != null) {
                profile.odometerValue = odometerValue
                vehicleProfileRepository.saveProfile(profile)
                return@withContext true
            }
            return@withContext false
        }
    }
}
