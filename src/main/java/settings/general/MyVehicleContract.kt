package settings.general

import nl.talririx.fmcore.data.model.vehicle.VehicleType

/** What the vehicle-type screen asks of [MyVehicleViewModel] through sendIntent. */
object MyVehicleContract {
    sealed class Intent {
        data class VehicleTypeChanged(val vehicleType: VehicleType) : Intent()
        data class TrailerEnabledChanged(val trailerEnabled: Boolean) : Intent()
    }
}
