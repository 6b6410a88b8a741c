package app.solmeza

import nl.talririx.fmcore.data.model.vehicle.BaseVehicleProfile

/**
 * Runs only when a profile was given; the stored profile is replaced only if the plate is
 * non-empty, the odometer is non-zero and the plate differs.
 */
class VehicleUpdateTask(
    private val profile: BaseVehicleProfile?,
    private val tripManager: TalveRaManager
) {
    suspend operator fun invoke() {
        val profile = profile ?: return
        val driveStoreProfile = tripManager.driveStateStore.getFirstOrDefaultProfile()
        if(profile.licensePlate.isNotEmpty() && profile.odometerValue != 0.0 && profile.licensePlate != driveStoreProfile.licensePlate){
           tripManager.driveStateStore.updateVehicleProfile(profile) // Update the drive state store with the latest profile data
        }
    }

    /** The form the synced-profiles handler calls (ActionHandler). */
    suspend fun onVehicleProfilesLoaded() = invoke()
}
