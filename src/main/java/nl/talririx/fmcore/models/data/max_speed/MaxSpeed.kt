/*
 * Domain record of road speed limits for one country id and vehicle type.
 */
package nl.talririx.fmcore.models.data.max_speed

import app.core.SpeedLimits
import nl.talririx.fmcore.data.model.vehicle.VehicleType

data class MaxSpeed(
    val country: Int,
    val vehicleType: VehicleType,
    val roadSpeeds: SpeedLimits.RoadSpeeds
)
