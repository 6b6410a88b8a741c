/*
 * Stores a motorcycle's vehicle profile as a Room entity that implements BaseVehicleProfile with
 * motorcycle defaults, and turns its fields into a FleetMetadata object on request, while trailer
 * settings are ignored.
 */
package nl.talririx.fmcore.data.model.vehicle

import androidx.room.Entity
import androidx.room.PrimaryKey
import landeto.cits.sdk.core.model.data.FleetMetadata
import java.util.Date

/**
 * Room assigns id on insert because autoGenerate is set and the default is 0.
 */
@Entity
data class MotorcycleVehicleProfile(

    @PrimaryKey(autoGenerate = true)
    override var id: Int = 0,

    override var vehicleType: VehicleType = VehicleType.MOTORCYCLE,
    override var isDefault: Boolean = false,
    override var weight: Float = 0f,
    override var height: Float = 0f,
    override var width: Float = 0f,
    override var length: Float = 0f,
    override var visible: Boolean = true,

    override var alwaysHasASpeedLimit: Boolean = false,

    override var make: String = "",
    override var model: String = "",
    override var licensePlate: String = "",
    override var licensePlateCountry: Int = 0,

    override var odometerValue: Double = 0.0,

    override var isTalveRaProfile: Boolean = false,

    override var admissionDate: Date = Date(),
    override var emissionClass: String = "0",
    override var fuelType: String = "",
    override var costPerKm: Float = 0.23f

) : BaseVehicleProfile {

    /**
     * Does nothing, so trailer changes never alter this profile.
     */
    override fun setTrailerValue(value: Boolean) {}

    override fun getFleetMetadata(): FleetMetadata {

        // The odometer is scaled by 1000 and truncated, so 12.3456 becomes 12345; the driver and
        // ADR parts use fixed values, not profile data.
        return FleetMetadata(
            0, null,
            FleetMetadata.VehicleParameters(
                weight, height, width, 2,
                0, licensePlate, make, model, costPerKm, (odometerValue * 1000).toInt()
            ),
            FleetMetadata.DriverParameters("", "", "", "en"),
            FleetMetadata.ADR("", "")
        )
    }

    /**
     * Returns null rather than true or false for trailer support.
     */
    override fun getIsTrailerEnabled(): Boolean? = null
}
