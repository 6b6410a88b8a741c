package nawdata

import nl.talririx.controllers.fragments.parking.payment.ParkingNAWDataFragment
import nl.talririx.parking.domain.util.PostalCodeUtil

/**
 * The postal code field's check of the payment NAW step (it watches postalCodeInput once the user
 * has left it): a code that does not fit the chosen country shows the field's error, a fitting one
 * takes it back; an empty field keeps what it shows.
 */
internal class HouseNumberWatcher(private val fragment: ParkingNAWDataFragment) : (String) -> Unit {
    override fun invoke(text: String) {
        val input = fragment.binding?.postalCodeInput ?: return
        if (PostalCodeUtil.validatePostcode(fragment.selectedCountry, text)) {
            input.hideError()
        } else if (text.isNotEmpty()) {
            input.showError()
        }
    }
}
