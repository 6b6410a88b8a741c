/*
 * Derives a speed limit for the active vehicle from the status flow's per-vehicle-type table,
 * falling back to the caller's maximum and capping by it.
 */
package app.core

import app.country.StatusFlows
import app.location.cache.RoadInfo
import app.services.ServiceLocator
import nl.talririx.fmcore.data.model.vehicle.CarVehicleProfile
import nl.talririx.fmcore.data.model.vehicle.TruckVehicleProfile
import nl.talririx.fmcore.data.model.vehicle.VehicleType
import nl.talririx.fmcore.models.data.max_speed.MaxSpeed

object SpeedLimits {

    data class RoadSpeeds(
        @JvmField val urban: List<Int>,
        @JvmField val nonUrban: List<Int>,
        @JvmField val motorway: List<Int>
    )

    // returns max speed limit based off already set profile and already set status info
    fun getSpeedLimit(maximumSpeed: Int, isInMotoring: Boolean): Int {
        val vehicleProfile = ServiceLocator.getConfigurationManager().activeVehicle

        /**
         * Cars with a trailer match the trailer entries, split at a trailer weight above 3500;
         * other profiles match their own type, and the first match wins.
         */
        val maxSpeed: MaxSpeed? = StatusFlows.statusFlowRef.value.firstOrNull {
            when (vehicleProfile) {
                is CarVehicleProfile -> {
                    if (vehicleProfile.hasTrailer && vehicleProfile.trailerWeight > 3500) {
                        it.vehicleType == VehicleType.CAR_WITH_TRAILER_ABOVE_3500
                    } else if (vehicleProfile.hasTrailer) {
                        it.vehicleType == VehicleType.CAR_WITH_TRAILER
                    } else {
                        it.vehicleType == vehicleProfile.vehicleType
                    }
                }
                else -> it.vehicleType == vehicleProfile.vehicleType
            }
        }
        /**
         * Trucks read the motorway list when isInMotoring, else the non-urban list; other profiles
         * always read the motorway list. The last value is used, and maximumSpeed is taken when
         * nothing matched.
         */
        val speedLimit = when (vehicleProfile) {
            is TruckVehicleProfile -> {
                (if (isInMotoring) maxSpeed?.roadSpeeds?.motorway else maxSpeed?.roadSpeeds?.nonUrban)?.last()
            }
            else -> {
                maxSpeed?.roadSpeeds?.motorway?.last()
            }
        } ?: maximumSpeed
        /**
         * Otherwise the smaller value wins: with maximumSpeed 100, a table value of 130 gives 100
         * and 80 gives 80.
         */
        return if (RoadInfo.hasSpeedLimit && vehicleProfile.alwaysHasASpeedLimit) {
            speedLimit
        } else {
            kotlin.math.min(maximumSpeed, speedLimit)
        }
    }
}
