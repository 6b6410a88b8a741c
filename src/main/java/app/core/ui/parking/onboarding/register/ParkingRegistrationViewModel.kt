package app.core.ui.parking.onboarding.register

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.location.cache.CountrySettings
import nl.talririx.fmcore.data.enums.UserCountries

/**
 * What the steps of the parking register flow share (scoped to ParkingRegisterActivity): the phone
 * number typed on the phone step, its country's phone code, the SMS code and the password, and
 * whether the flow is the EV charging one.
 */
class ParkingRegistrationViewModel : ViewModel() {
    /** The phone number as typed (without the country code). */
    @JvmField
    var phoneNumber: String = ""

    /**
     * The phone code of the number's country ("+31"): the current country's to start with, or the
     * Netherlands' (the phone inputs' first country) when the current one has none.
     */
    @JvmField
    var countryCode: String = UserCountries.getCountryPhoneCode(CountrySettings.country)
        .ifEmpty { UserCountries.getCountryPhoneCode(UserCountries.NETHERLANDS) }

    var password: String = ""

    /** The SMS code typed on the SMS step, which that step sends to be verified. */
    var verificationCode: String = ""

    /** The id of the SMS code request; the verification call sends none, so nothing sets it. */
    var requestId: String = ""

    /** true in the EV charging flow; the steps then show the EV title. */
    val evEnabled = MutableLiveData(false)
}
