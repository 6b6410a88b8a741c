/*
 * Converts between stored toll session records and the history items shown to the user, in both
 * directions, one record at a time or as a list. Amounts are held as whole cents on the record
 * side and as two-decimal text with a comma separator on the item side. mapToEntity does not
 * restore the fields that mapFromEntity fills with fixed values, so a record that goes through
 * both mappings loses its id and type.
 */
package nl.talririx.parking.domain.repository.session

import app.core.EntityMapper
import nl.talririx.fmcore.data.enums.UserCountries
import nl.talririx.parking.data.model.Parking4411LicensePlateVehicleDto
import nl.talririx.parking.domain.model.Norsavex4411Session
import nl.talririx.parking.domain.model.Norsavex4411SessionDetails
import nl.talririx.parking.domain.model.Norsavex4411SessionGate
import nl.talririx.parking.domain.model.session.NorsavexHistoryItem

object NorsavexSessionEntityMapper : EntityMapper<Norsavex4411Session, NorsavexHistoryItem> {
    /**
     * Each amount is divided by 100, formatted with two decimals and given a comma separator, so a
     * null amount becomes "0,00" and 1250 becomes "12,50". Swapping '.' for ',' gives a comma
     * whichever separator the default locale produced. highwayName is always "A24", whatever the
     * record holds.
     */
    override fun mapFromEntity(entity: Norsavex4411Session): NorsavexHistoryItem {
        return NorsavexHistoryItem(
            id = entity.id.toString(),
            date = entity.timeStart,
            licensePlateNumber = entity.details.vehicle.licensePlate,
            licensePlateCountry =
                UserCountries.fromCountryCode(entity.details.vehicle.country),
            highwayName = "A24",
            locationName = entity.details.tollGate.name,
            sessionCost = String.format("%.2f", (entity.sessionCost?.div(100.0f)) ?: 0.0f)
                .replace('.', ','),
            transactionCost = String.format("%.2f", (entity.transactionCost?.div(100.0f)) ?: 0.0f)
                .replace('.', ','),
            totalCost = String.format("%.2f", (entity.cost?.div(100.0f)) ?: 0.0f)
                .replace('.', ','),
        )
    }

    /**
     * Keeps the input order, and an empty list gives an empty list.
     */
    fun mapFromEntityList(entities: List<Norsavex4411Session>): List<NorsavexHistoryItem> {
        return entities.map { mapFromEntity(it) }
    }

    /**
     * The amount strings must parse as floats once their comma is turned into a dot, or toFloat
     * throws NumberFormatException, so "12,50" works but an empty string does not.
     */
    override fun mapToEntity(domain: NorsavexHistoryItem): Norsavex4411Session {
        // type, id and customer get fixed values; the plate and country kept
        // are those under details.vehicle. Amounts are multiplied by 100 and truncated to whole
        // cents by toInt.
        return Norsavex4411Session(
            type = "anpr-norsavex",
            id = 0,
            customer = "",
            timeStart = domain.date,
            cost = (domain.totalCost.replace(',', '.').toFloat() * 100f).toInt(),
            sessionCost = (domain.sessionCost.replace(',', '.').toFloat() * 100f).toInt(),
            transactionCost = (domain.transactionCost.replace(',', '.').toFloat() * 100f).toInt(),
            details = Norsavex4411SessionDetails(
                vehicle = Parking4411LicensePlateVehicleDto(
                    licensePlate = domain.licensePlateNumber,
                    country =
                        UserCountries.getCountryCode(domain.licensePlateCountry),
                ),
                tollGate = Norsavex4411SessionGate(
                    name = domain.locationName,
                ),
            ),
        )
    }

    /**
     * Keeps the input order; each item gets the fixed type, id and customer set in mapToEntity.
     */
    fun mapToEntityList(domains: List<NorsavexHistoryItem>): List<Norsavex4411Session> {
        return domains.map { mapToEntity(it) }
    }
}
