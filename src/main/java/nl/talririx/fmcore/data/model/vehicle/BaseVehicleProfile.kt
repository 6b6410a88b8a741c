package nl.talririx.fmcore.data.model.vehicle

import java.util.Date
import landeto.cits.sdk.core.model.data.FleetMetadata

/**
 * A vehicle the user drives (car, motorcycle or truck): its dimensions, make and model, licence
 * plate, odometer and trip-logging costs, and the metadata a fleet service receives.
 */
interface BaseVehicleProfile {
    var id: Int
    var vehicleType: VehicleType
    var isDefault: Boolean
    var weight: Float
    var height: Float
    var width: Float
    var length: Float
    var visible: Boolean
    var alwaysHasASpeedLimit: Boolean
    var make: String
    var model: String
    var licensePlate: String
    var licensePlateCountry: Int
    var odometerValue: Double
    var isTalveRaProfile: Boolean
    var admissionDate: Date
    var emissionClass: String
    var fuelType: String
    var costPerKm: Float

    /** Whether a trailer is attached; null for a vehicle that cannot tow one. */
    fun getIsTrailerEnabled(): Boolean?

    fun setTrailerValue(value: Boolean)

    fun getFleetMetadata(): FleetMetadata

    /** The vehicle's name, as the trip-logging vehicle screen shows it: make and model. */
    val name: String
        get() = "$make $model".trim()

    /** The vehicle's id as the trip-logging vehicle screen shows it: the profile's own id. */
    val backendVehicleId: String
        get() = id.toString()

    /** [getIsTrailerEnabled] in the property form its Kotlin callers read. */
    val isTrailerEnabled: Boolean?
        get() = getIsTrailerEnabled()
}
