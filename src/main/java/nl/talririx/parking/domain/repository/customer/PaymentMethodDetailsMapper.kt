package nl.talririx.parking.domain.repository.customer

import nl.talririx.nwizutil.NatWizUtil
import nl.talririx.parking.domain.model.Parking4411CustomerPaymentMethodDetails
import nl.talririx.parking.domain.model.customer.PaymentMethodDetails

import app.core.EntityMapper

/**
 * A mapper to convert between a db entity [Parking4411CustomerPaymentMethodDetails] and domain class
 * [PaymentMethodDetails].
 */
object PaymentMethodDetailsMapper : EntityMapper<Parking4411CustomerPaymentMethodDetails, PaymentMethodDetails> {
    // A stored field that can't be read back becomes an empty string.
    override fun mapFromEntity(entity: Parking4411CustomerPaymentMethodDetails): PaymentMethodDetails {
        // Each field is read on its own, so one failing field leaves the others intact. A null
        // field stays null and never becomes an empty string.
        return PaymentMethodDetails(
            customerId = entity.customerId,
            iban = entity.iban?.let { try { NatWizUtil().decodeBase64(it) } catch (e: Exception) { "" } },
            cardName = entity.card_name?.let { try { NatWizUtil().decodeBase64(it) } catch (e: Exception) { "" } },
            cardNumber = entity.card_number?.let { try { NatWizUtil().decodeBase64(it) } catch (e: Exception) { "" } },
            cardExpiry = entity.card_expiry?.let { try { NatWizUtil().decodeBase64(it) } catch (e: Exception) { "" } }
        )
    }

    /**
     * customerId is copied unchanged. Each other non-null field passes through NatWizUtil.encode, including an
     * empty string produced by mapFromEntity. Null fields stay null.
     */
    override fun mapToEntity(domain: PaymentMethodDetails): Parking4411CustomerPaymentMethodDetails {
        return Parking4411CustomerPaymentMethodDetails(
            customerId = domain.customerId,
            iban = domain.iban?.let { NatWizUtil().encode(it) },
            card_name = domain.cardName?.let { NatWizUtil().encode(it) },
            card_number = domain.cardNumber?.let { NatWizUtil().encode(it) },
            card_expiry = domain.cardExpiry?.let { NatWizUtil().encode(it) }
        )
    }
}
