/*
 * Stores a car's vehicle profile as a Room entity and fits it to the BaseVehicleProfile contract.
 * Room persists every constructor property, and the defaults let a profile be built empty and
 * filled in later. getFleetMetadata maps a few of these fields into the SDK's FleetMetadata, and
 * the trailer accessors expose hasTrailer through the interface. equals and hashCode are written
 * out by hand over the same set of fields, so both must change together when a property is added.
 */
package nl.talririx.fmcore.data.model.vehicle

import androidx.room.Entity
import androidx.room.PrimaryKey

import landeto.cits.sdk.core.model.data.FleetMetadata

import java.util.Date

/**
 * When id is left at 0, Room's autoGenerate assigns a new key on insert. vehicleType defaults to
 * CAR but can still be changed.
 */
@Entity
data class CarVehicleProfile(
    @PrimaryKey(autoGenerate = true) override var id: Int = 0,
    override var vehicleType: VehicleType = VehicleType.CAR,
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
    override var costPerKm: Float = 0.23f,
    var hasTrailer: Boolean = false,
    var trailerWeight: Int = 0,
) : BaseVehicleProfile {

    /**
     * Reads hasTrailer directly, so this never returns null even though the return type allows it.
     */
    override fun getIsTrailerEnabled(): Boolean? {
        return hasTrailer
    }

    /**
     * Only flips the flag and leaves trailerWeight at whatever value it already had.
     */
    override fun setTrailerValue(value: Boolean) {
        hasTrailer = value
    }

    /**
     * Only weight, height, width, plate, make, model, cost and odometer come from the profile. The
     * other arguments are fixed literals, and length is not sent. The odometer is multiplied by
     * 1000 and truncated toward zero, so 12.3456 becomes 12345.
     */
    override fun getFleetMetadata(): FleetMetadata =
        FleetMetadata(
            0,
            null,
            FleetMetadata.VehicleParameters(
                weight,
                height,
                width,
                2,
                0,
                licensePlate,
                make,
                model,
                costPerKm,
                (odometerValue * 1000).toInt()
            ),
            FleetMetadata.DriverParameters(
                "",
                "",
                "",
                "en"
            ),
            FleetMetadata.ADR(
                "",
                ""
            )
        )

    /**
     * Floating fields are compared with compareTo, so NaN equals NaN and 0.0 differs from -0.0.
     * This matches how Float and Double hashCode treat those values, which keeps equals and
     * hashCode consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CarVehicleProfile) return false

        if (id != other.id) return false
        if (vehicleType != other.vehicleType) return false
        if (isDefault != other.isDefault) return false
        if (weight.compareTo(other.weight) != 0) return false
        if (height.compareTo(other.height) != 0) return false
        if (width.compareTo(other.width) != 0) return false
        if (length.compareTo(other.length) != 0) return false
        if (visible != other.visible) return false
        if (alwaysHasASpeedLimit != other.alwaysHasASpeedLimit) return false
        if (make != other.make) return false
        if (model != other.model) return false
        if (licensePlate != other.licensePlate) return false
        if (licensePlateCountry != other.licensePlateCountry) return false
        if (odometerValue.compareTo(other.odometerValue) != 0) return false
        if (isTalveRaProfile != other.isTalveRaProfile) return false
        if (admissionDate != other.admissionDate) return false
        if (emissionClass != other.emissionClass) return false
        if (fuelType != other.fuelType) return false
        if (costPerKm.compareTo(other.costPerKm) != 0) return false
        if (hasTrailer != other.hasTrailer) return false
        if (trailerWeight != other.trailerWeight) return false

        return true
    }

    /**
     * Folds in each field in the same order as equals, using the usual multiplier of 31. Overflow
     * wraps silently, which does no harm in a hash.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + vehicleType.hashCode()
        result = 31 * result + isDefault.hashCode()
        result = 31 * result + weight.hashCode()
        result = 31 * result + height.hashCode()
        result = 31 * result + width.hashCode()
        result = 31 * result + length.hashCode()
        result = 31 * result + visible.hashCode()
        result = 31 * result + alwaysHasASpeedLimit.hashCode()
        result = 31 * result + make.hashCode()
        result = 31 * result + model.hashCode()
        result = 31 * result + licensePlate.hashCode()
        result = 31 * result + licensePlateCountry.hashCode()
        result = 31 * result + odometerValue.hashCode()
        result = 31 * result + isTalveRaProfile.hashCode()
        result = 31 * result + admissionDate.hashCode()
        result = 31 * result + emissionClass.hashCode()
        result = 31 * result + fuelType.hashCode()
        result = 31 * result + costPerKm.hashCode()
        result = 31 * result + hasTrailer.hashCode()
        result = 31 * result + trailerWeight.hashCode()
        return result
    }
}
