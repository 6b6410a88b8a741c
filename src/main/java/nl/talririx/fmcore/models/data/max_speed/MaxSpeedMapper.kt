/*
 * Converts speed-limit rows to domain objects and back by copying fields, moving the three speed
 * lists between flat DTO columns and one RoadSpeeds value.
 */
package nl.talririx.fmcore.models.data.max_speed

import app.core.EntityMapper
import app.core.SpeedLimits

class MaxSpeedMapper : EntityMapper<MaxSpeedDto, MaxSpeed> {
    override fun mapFromEntity(entity: MaxSpeedDto): MaxSpeed =
        MaxSpeed(
            entity.countryId,
            entity.vehicleType,
            SpeedLimits.RoadSpeeds(entity.urbanSpeeds, entity.nonUrbanSpeeds, entity.motorwaySpeeds)
        )

    override fun mapToEntity(domain: MaxSpeed): MaxSpeedDto =
        MaxSpeedDto(
            domain.country,
            domain.vehicleType,
            domain.roadSpeeds.urban,
            domain.roadSpeeds.nonUrban,
            domain.roadSpeeds.motorway
        )

    /**
     * Maps element by element and keeps the order; an empty list gives an empty list.
     */
    fun fromEntityList(initial: List<MaxSpeedDto>): List<MaxSpeed> =
        initial.map { mapFromEntity(it) }

    fun toEntityList(initial: List<MaxSpeed>): List<MaxSpeedDto> =
        initial.map { mapToEntity(it) }
}
