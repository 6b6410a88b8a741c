package app.core.ui.parking.onboarding.register

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.network.safeApiCall
import kotlinx.coroutines.launch
import nl.talririx.fmcore.data.enums.UserCountries
import nl.talririx.fmcore.models.data.sealed.ResultWrapper
import nl.talririx.fmcore.models.phonenumber.FormattedPhoneNumber
import nl.talririx.parking.di.ParkingModule

/**
 * The register flow's password step: the typed password's strength (its zxcvbn score, -1 for
 * none) and the registration of the parking account with the verified phone number and the
 * password.
 */
class ParkingRegistrationPasswordViewModel(application: Application) : AndroidViewModel(application) {
    @JvmField
    val passwordStrength = MutableLiveData<Int>()

    /** true once the account is registered. */
    @JvmField
    val registrationState = MutableLiveData<Boolean>()

    /** The message of a failed registration. */
    @JvmField
    val registrationError = MutableLiveData<String>()

    fun register(phoneNumber: String, countryCode: String, password: String) {
        val api = ParkingModule.provideParkingApi(getApplication())
        val number = FormattedPhoneNumber(phoneNumber, UserCountries.fromCountryPhoneCode(countryCode))
        viewModelScope.launch {
            val response = safeApiCall(0) { api.register(number.phoneNumber, password) }
            if (response is ResultWrapper.Success.ResponseWithData && response.data.isSuccessful) {
                registrationState.value = true
            } else {
                registrationError.value = (response as? ResultWrapper.Error)?.message ?: response.debugMessage()
            }
        }
    }
}
