package nl.talririx.parking.domain.repository.license_plate

import app.core.EntityMapper
import nl.talririx.fmcore.data.enums.UserCountries
import nl.talririx.parking.data.model.Parking4411LicensePlateNewDto
import nl.talririx.parking.data.model.Parking4411LicensePlateNorsavexDto
import nl.talririx.parking.data.model.Parking4411LicensePlateVehicleDto
import nl.talririx.parking.domain.model.LicensePlateNew

object LicensePlateEntityMapperNew :
    EntityMapper<Parking4411LicensePlateNewDto, LicensePlateNew> {
    /**
     * A null name becomes an empty string. norsavexEnabled is true only when anprNorsavex is present, and
     * norsavexStartDate is null whenever it is absent.
     */
    override fun mapFromEntity(entity: Parking4411LicensePlateNewDto): LicensePlateNew =
        LicensePlateNew(
            vehicleId = entity.vehicleId,
            licensePlate = entity.vehicle.licensePlate,
            name = entity.name ?: "",
            country = UserCountries.fromCountryCode(entity.vehicle.country),
            lastUsed = entity.lastUsed,
            norsavexEnabled = entity.anprNorsavex != null,
            norsavexStartDate = entity.anprNorsavex?.startDate
        )

    fun mapFromEntityList(entities: List<Parking4411LicensePlateNewDto>): List<LicensePlateNew> =
        entities.map { mapFromEntity(it) }

    /**
     * anprNorsavex is always built, even for a null norsavexStartDate, so mapFromEntity on the
     * result always gives norsavexEnabled true. isCompanyCar is always false, and norsavexEnabled is never written.
     */
    override fun mapToEntity(domain: LicensePlateNew) = Parking4411LicensePlateNewDto(
        vehicleId = domain.vehicleId,
        vehicle = Parking4411LicensePlateVehicleDto(
            licensePlate = domain.licensePlate,
            country = UserCountries.getCountryCode(domain.country),
        ),
        name = domain.name,
        lastUsed = domain.lastUsed,
        anprNorsavex = Parking4411LicensePlateNorsavexDto(domain.norsavexStartDate),
        isCompanyCar = false
    )

    fun mapToEntityList(domains: List<LicensePlateNew>): List<Parking4411LicensePlateNewDto> =
        domains.map { mapToEntity(it) }

}
