/*
 * Converts between the customer transfer object and the domain Customer. Reading decodes each
 * personal text field with NatWizUtil, and writing encodes the same fields through encodeBase64.
 * Ids, type, country, payment method and the session flag pass through unchanged. Payment details
 * and notifications go through their own mappers. The two legacy functions forward to these
 * mappings for callers that work on single rows.
 */
package nl.talririx.parking.domain.repository.customer

import app.core.EntityMapper
import nl.talririx.nwizutil.NatWizUtil
import nl.talririx.parking.domain.model.Customer
import nl.talririx.parking.domain.model.Parking4411CustomerDto
import nl.talririx.parking.domain.model.Parking4411CustomerNotifications
import nl.talririx.parking.domain.model.customer.CustomerNotification

object CustomerEntityMapper : EntityMapper<Parking4411CustomerDto, Customer> {

    /**
     * Both refer to singleton mapper objects and hold no state of their own.
     */
    private val paymentMethodDetailsMapper = PaymentMethodDetailsMapper
    private val customerNotificationMapper = CustomerNotificationMapper

    // Encoded fields fall back to an empty string when decoding fails
    override fun mapFromEntity(entity: Parking4411CustomerDto): Customer {
        // A null source field stays null and is never decoded. A non-null field whose decode
        // throws becomes an empty string, so after mapping an empty value may mean either a failed
        // decode or empty stored text. Missing notifications become an empty list, while missing
        // paymentMethodDetails stay null.
        return Customer(
            id = entity.id,
            number = entity.number,
            type = entity.type,
            firstName = entity.firstName?.let {
                // Catching Exception covers any error the decoder raises, so a bad field never
                // stops the rest of the customer from mapping.
                try { NatWizUtil().decodeBase64(it) } catch (e: Exception) { "" }
            },
            lastName = entity.lastName?.let {
                try { NatWizUtil().decodeBase64(it) } catch (e: Exception) { "" }
            },
            company = entity.company?.let {
                try { NatWizUtil().decodeBase64(it) } catch (e: Exception) { "" }
            },
            street = entity.street?.let {
                try { NatWizUtil().decodeBase64(it) } catch (e: Exception) { "" }
            },
            postal = entity.postal?.let {
                try { NatWizUtil().decodeBase64(it) } catch (e: Exception) { "" }
            },
            city = entity.city?.let {
                try { NatWizUtil().decodeBase64(it) } catch (e: Exception) { "" }
            },
            country = entity.country,
            email = entity.email?.let {
                try { NatWizUtil().decodeBase64(it) } catch (e: Exception) { "" }
            },
            billingStreet = entity.billingStreet?.let {
                try { NatWizUtil().decodeBase64(it) } catch (e: Exception) { "" }
            },
            billingPostal = entity.billingPostal?.let {
                try { NatWizUtil().decodeBase64(it) } catch (e: Exception) { "" }
            },
            billingCity = entity.billingCity?.let {
                try { NatWizUtil().decodeBase64(it) } catch (e: Exception) { "" }
            },
            billingCountry = entity.billingCountry,
            billingFax = entity.billingFax?.let {
                try { NatWizUtil().decodeBase64(it) } catch (e: Exception) { "" }
            },
            allowedToStartSession = entity.allowedToStartSession,
            paymentMethod = entity.paymentMethod,
            paymentMethodDetails = entity.paymentMethodDetails?.let { paymentMethodDetailsMapper.mapFromEntity(it) },
            notifications = entity.notifications?.let { customerNotificationMapper.mapFromEntityList(it) } ?: emptyList(),
        )
    }

    /** The customer of a stored row, as the repository reads it. */
    fun legacyMapFromDto(entity: Parking4411CustomerDto): Customer = mapFromEntity(entity)

    /**
     * Maps one stored notification row through CustomerNotificationMapper and does not touch any
     * customer field.
     */
    fun legacyNotificationMapFromDto(entity: Parking4411CustomerNotifications): CustomerNotification =
        customerNotificationMapper.mapFromEntity(entity)

    /**
     * Reverses mapFromEntity for the encoded fields. A field that failed to decode on reading is
     * written back as the encoding of an empty string, not its former text. Notifications are
     * always written as a list, so an empty domain list gives an empty list rather than null.
     */
    override fun mapToEntity(domain: Customer) = Parking4411CustomerDto(
        id = domain.id,
        number = domain.number,
        type = domain.type,
        firstName = domain.firstName?.encodeBase64(),
        lastName = domain.lastName?.encodeBase64(),
        company = domain.company?.encodeBase64(),
        street = domain.street?.encodeBase64(),
        postal = domain.postal?.encodeBase64(),
        city = domain.city?.encodeBase64(),
        country = domain.country,
        email = domain.email?.encodeBase64(),
        billingStreet = domain.billingStreet?.encodeBase64(),
        billingPostal = domain.billingPostal?.encodeBase64(),
        billingCity = domain.billingCity?.encodeBase64(),
        billingCountry = domain.billingCountry,
        billingFax = domain.billingFax?.encodeBase64(),
        allowedToStartSession = domain.allowedToStartSession,
        paymentMethod = domain.paymentMethod,
        paymentMethodDetails = domain.paymentMethodDetails?.let { paymentMethodDetailsMapper.mapToEntity(it) },
        notifications = customerNotificationMapper.mapToEntityList(domain.notifications),
    )
}

/** Encodes a personal text field the way mapFromEntity decodes it. */
private fun String.encodeBase64(): String = NatWizUtil().encode(this)
