package app.core.ui.parking.onboarding.register

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nl.talririx.fmcore.data.enums.UserCountries
import nl.talririx.fmcore.models.phonenumber.FormattedPhoneNumber
import nl.talririx.parking.di.ParkingModule
import nl.talririx.parking.domain.repository.account.AccountRepository

/**
 * The register flow's phone number step: asks the parking account for an activation (the SMS
 * code) of the number, through the account repository, and tells the step whether that worked.
 */
class ParkingRegistrationPhoneNumberViewModel(application: Application) : AndroidViewModel(application) {
    /** Made on the first request (the parking APIs read their server settings then). */
    private val repository: AccountRepository by lazy {
        ParkingModule.provideAccountRepository(application)
    }

    /** true once the activation was requested, false when the request failed. */
    @JvmField
    val submitState = MutableLiveData<Boolean>()

    /** [countryCode] is the phone code of the number's country ("+31"). */
    fun submit(phoneNumber: String, countryCode: String) {
        viewModelScope.launch {
            val number = FormattedPhoneNumber(phoneNumber, UserCountries.fromCountryPhoneCode(countryCode))
            submitState.value = repository.activatePhoneNumber(number).isSuccess
        }
    }
}
