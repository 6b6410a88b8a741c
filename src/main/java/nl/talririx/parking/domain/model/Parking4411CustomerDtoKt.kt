package nl.talririx.parking.domain.model

import nl.talririx.nwizutil.NatWizUtil

/**
 * Only iban and the three card fields pass through NatWizUtil.encode. All other fields are copied unchanged.
 */
private fun Parking4411CustomerPaymentMethodDetails.encodePaymentData(): Parking4411CustomerPaymentMethodDetails {
    return copy(
        iban = iban?.let { NatWizUtil().encode(it) },
        card_name = card_name?.let { NatWizUtil().encode(it) },
        card_number = card_number?.let { NatWizUtil().encode(it) },
        card_expiry = card_expiry?.let { NatWizUtil().encode(it) }
    )
}

/**
 * Returns a copy and leaves the receiver unchanged. number, type, country, billingCountry and
 * paymentMethod skip NatWizUtil.encode, and null fields stay null.
 */
fun Parking4411CustomerDto.encodePersonalData(): Parking4411CustomerDto {
    return copy(
        firstName = firstName?.let { NatWizUtil().encode(it) },
        lastName = lastName?.let { NatWizUtil().encode(it) },
        company = company?.let { NatWizUtil().encode(it) },
        street = street?.let { NatWizUtil().encode(it) },
        postal = postal?.let { NatWizUtil().encode(it) },
        city = city?.let { NatWizUtil().encode(it) },
        email = email?.let { NatWizUtil().encode(it) },
        billingStreet = billingStreet?.let { NatWizUtil().encode(it) },
        billingPostal = billingPostal?.let { NatWizUtil().encode(it) },
        billingFax = billingFax?.let { NatWizUtil().encode(it) },
        paymentMethodDetails = paymentMethodDetails?.encodePaymentData()
    )
}
