package nl.talririx.parking.domain.repository.license_plate

import app.core.EntityMapper
import nl.talririx.fmcore.data.enums.UserCountries
import nl.talririx.parking.data.model.Parking4411LicensePlateDto
import nl.talririx.parking.domain.model.LicensePlate

/**
 * Provides mapping of DB entity's to our domain model's, and back.
 */
object LicensePlateEntityMapper :
    EntityMapper<Parking4411LicensePlateDto, LicensePlate> {
    /**
     * A null name becomes an empty string, so mapping the result back writes "" rather than null.
     */
    override fun mapFromEntity(entity: Parking4411LicensePlateDto): LicensePlate {
        return LicensePlate(
            licensePlate = entity.number,
            name = entity.name ?: "",
            country = UserCountries.fromCountryCode(entity.country),
            lastUsed = entity.lastUsed
        )
    }

    fun mapFromEntityList(entities: List<Parking4411LicensePlateDto>): List<LicensePlate> =
        entities.map { mapFromEntity(it) }

    /**
     * isCompanyCar is always written as false, because LicensePlate has no such field and
     * mapFromEntity never reads it.
     */
    override fun mapToEntity(domain: LicensePlate): Parking4411LicensePlateDto {
        return Parking4411LicensePlateDto(
            number = domain.licensePlate,
            name = domain.name,
            country = UserCountries.getCountryCode(domain.country),
            lastUsed = domain.lastUsed,
            isCompanyCar = false
        )

    }

    fun mapToEntityList(domains: List<LicensePlate>): List<Parking4411LicensePlateDto> =
        domains.map { mapToEntity(it) }
}
