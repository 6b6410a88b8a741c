package profileapi

import nl.talririx.fmcore.data.model.vehicle.BaseVehicleProfile

/** The stored vehicle profiles: the one marked active, and making one the active profile. */
interface VehicleProfileRepositoryApi {
    fun getActiveProfile(): BaseVehicleProfile?

    suspend fun setActiveProfile(profile: BaseVehicleProfile)
}
