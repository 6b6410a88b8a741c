/*
 * Room table row of speed limits; the composite key of countryId and vehicleType allows one row
 * per pair.
 */
package nl.talririx.fmcore.models.data.max_speed

import androidx.room.Entity
import nl.talririx.fmcore.data.model.vehicle.VehicleType

@Entity(tableName = "maxSpeed", primaryKeys = ["countryId", "vehicleType"])
data class MaxSpeedDto(
    val countryId: Int,
    val vehicleType: VehicleType,
    val urbanSpeeds: List<Int>,
    val nonUrbanSpeeds: List<Int>,
    val motorwaySpeeds: List<Int>
)
