package nl.talririx.parking.domain.model

import androidx.car.app.hardware.common.b

/**
 * Only iban and the three card fields pass through b.d. All other fields are copied unchanged.
 */
private fun Parking4411CustomerPaymentMethodDetails.encodePaymentData(): Parking4411CustomerPaymentMethodDetails {
    return copy(
        iban = iban?.let { b.d(it) },
        card_name = card_name?.let { b.d(it) },
        card_number = card_number?.let { b.d(it) },
        card_expiry = card_expiry?.let { b.d(it) }
    )
}

/**
 * Returns a copy and leaves the receiver unchanged. number, type, country, billingCountry and
 * paymentMethod skip b.d, and null fields stay null.
 */
fun Parking4411CustomerDto.encodePersonalData(): Parking4411CustomerDto {
    return copy(
        firstName = firstName?.let { b.d(it) },
        lastName = lastName?.let { b.d(it) },
        company = company?.let { b.d(it) },
        street = street?.let { b.d(it) },
        postal = postal?.let { b.d(it) },
        city = city?.let { b.d(it) },
        email = email?.let { b.d(it) },
        billingStreet = billingStreet?.let { b.d(it) },
        billingPostal = billingPostal?.let { b.d(it) },
        billingFax = billingFax?.let { b.d(it) },
        paymentMethodDetails = paymentMethodDetails?.encodePaymentData()
    )
}
