package app.ui.parking.onboarding.login.viewmodels

import androidx.lifecycle.ViewModel
import app.location.cache.CountrySettings

/**
 * What the parking log-in steps share (activity scoped): the phone number typed on the phone
 * step (or picked on the forgot-password phone step, with its country), the SMS code typed on the
 * SMS step and the password typed on the password step, which log in together.
 */
class LoginViewModel : ViewModel() {
    @JvmField
    var phoneNumber: String = ""

    /** The number's country (UserCountries), the current country to start with. */
    @JvmField
    var countryCode: Int = CountrySettings.country

    /** The code typed on the SMS step. */
    @JvmField
    var verificationCode: String = ""

    @JvmField
    var password: String = ""

    /** The SMS step's name for [verificationCode]. */
    fun getSmsCode(): String = verificationCode
}
