package nl.talririx.parking.domain.repository.customer

import app.core.EntityMapper
import nl.talririx.parking.domain.model.Parking4411CustomerNotifications
import nl.talririx.parking.domain.model.customer.CustomerNotification
import nl.talririx.parking.domain.model.customer.CustomerNotificationType

object CustomerNotificationMapper : EntityMapper<Parking4411CustomerNotifications, CustomerNotification> {
    /**
     * The type is looked up from the entity's name. mapToEntity writes back the enum name, so the
     * two directions must agree on that spelling.
     */
    override fun mapFromEntity(entity: Parking4411CustomerNotifications) = CustomerNotification(
        customerId = entity.customerId,
        type = CustomerNotificationType.fromName(entity.name)
    )

    /**
     * level, message and data have no place in the domain model, so they are filled with empty
     * values and lost in a round trip.
     */
    override fun mapToEntity(domain: CustomerNotification) = Parking4411CustomerNotifications(
        customerId = domain.customerId,
        name = domain.type.name,
        level = "",
        message = emptyMap(),
        data = emptyMap()
    )

    fun mapFromEntityList(entities: List<Parking4411CustomerNotifications>): List<CustomerNotification> =
        entities.map { mapFromEntity(it) }

    fun mapToEntityList(domains: List<CustomerNotification>): List<Parking4411CustomerNotifications> =
        domains.map { mapToEntity(it) }
}
