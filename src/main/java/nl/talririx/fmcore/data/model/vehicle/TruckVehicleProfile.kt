/*
 * Stores a truck profile as a Room entity, giving every BaseVehicleProfile field a default and
 * adding truck-only axle, emission class, body type and trailer fields. The trailer accessors
 * required by the interface read and write hasTrailer directly, so the flag is a single stored
 * column. getFleetMetadata builds a new FleetMetadata from the current values on each call, so
 * later edits do not change an object already built.
 */
package nl.talririx.fmcore.data.model.vehicle

import androidx.room.Entity
import androidx.room.PrimaryKey

import landeto.cits.sdk.core.model.data.FleetMetadata

import java.util.Date

/**
 * Because autoGenerate is set, an id left at 0 lets Room assign a fresh key when the row is
 * inserted.
 */
@Entity
data class TruckVehicleProfile(
        @PrimaryKey(autoGenerate = true) override var id: Int = 0,
        override var vehicleType: VehicleType = VehicleType.TRUCK,
        override var isDefault: Boolean = false,
        override var weight: Float = 0f,
        override var height: Float = 0f,
        override var width: Float = 0f,
        override var length: Float = 0f,
        override var visible: Boolean = true,
        override var alwaysHasASpeedLimit: Boolean = true,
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

        var axles: Int = 0,
        var euroClass: Int = 6,
        var truckVehicleType: TruckVehicleType = TruckVehicleType.TRUCK_WITH_TRAILER,
        var hasTrailer: Boolean = false
) : BaseVehicleProfile {

    /**
     * Never yields null, since hasTrailer is a non-null Boolean.
     */
    override fun getIsTrailerEnabled(): Boolean? = hasTrailer

    override fun setTrailerValue(value: Boolean) {
        hasTrailer = value
    }


    /**
     * The odometer is kept in kilometres and sent as whole metres, truncated: 12.3456 km becomes
     * 12345 m, and anything beyond Int.MAX_VALUE metres clamps to it. The driver and ADR parts
     * always carry fixed values (empty strings, language "en") and are not taken from the profile.
     */
    override fun getFleetMetadata(): FleetMetadata {
        return FleetMetadata(
                0,
                null,
                FleetMetadata.VehicleParameters(
                        weight,
                        height,
                        width,
                        axles,
                        euroClass,
                        licensePlate,
                        make,
                        model,
                        costPerKm,
                        (odometerValue * 1000).toInt() // km to m
                ),
                FleetMetadata.DriverParameters("", "", "", "en"),
                FleetMetadata.ADR("", "")
        )
    }
}
