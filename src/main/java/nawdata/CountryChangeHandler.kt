package nawdata

import databinding.FragmentParkingNawDataBinding
import nl.talririx.controllers.fragments.parking.payment.ParkingNAWDataFragment
import nl.talririx.fmcore.data.enums.UserCountries
import nl.talririx.parking.domain.util.PostalCodeUtil
import nl.talririx.views.nightmode.NightmodeFMTextInput

/**
 * Hears the country chosen in the payment NAW step's drop-down ([input]): the step takes it, the
 * field shows its name, a typed postal code is checked again for it (only while the user is not in
 * that field) and the continue button follows.
 */
internal class CountryChangeHandler(
    private val fragment: ParkingNAWDataFragment,
    private val input: NightmodeFMTextInput,
    private val binding: FragmentParkingNawDataBinding,
) : (Int) -> Unit {
    override fun invoke(countryId: Int) {
        fragment.selectedCountry = countryId
        input.editText.setText(UserCountries.getCountryDisplayName(countryId))
        val postalCodeInput = binding.postalCodeInput
        val postalCode = postalCodeInput.getValue()
        if (postalCode.isNotEmpty() && !postalCodeInput.hasFocus()) {
            if (PostalCodeUtil.validatePostcode(countryId, postalCode)) {
                postalCodeInput.hideError()
            } else {
                postalCodeInput.showError()
            }
        }
        fragment.updateContinueButton()
    }
}
