package app.core.controllers.parking.onboarding.logic

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nl.talririx.fmcore.models.phonenumber.FormattedPhoneNumber
import nl.talririx.parking.di.ParkingModule
import nl.talririx.parking.domain.repository.account.AccountRepository

/**
 * The parking log-in's SMS code step (forgot password): verifies the typed code for the phone
 * number and sends a new code, through the account repository. codeSent becomes true once the
 * code is accepted; codeError carries the message of a failed verification or a code not sent.
 */
class PhoneViewModel(application: Application) : AndroidViewModel(application) {
    /** Made on the first request (the parking APIs read their server settings then). */
    private val repository: AccountRepository by lazy {
        ParkingModule.provideAccountRepository(
            ParkingModule.provideParkingApi(application),
            ParkingModule.provideParkingAccountApi(application),
        )
    }

    /** The country of the number, from the last code sent (the current country until then). */
    private var country: Int = app.location.cache.CountrySettings.country

    @JvmField
    val codeSent = MutableLiveData<Boolean>()

    @JvmField
    val codeError = MutableLiveData<String>()

    fun submitCode(phoneNumber: String, code: String) {
        viewModelScope.launch {
            repository.verifyPhone(FormattedPhoneNumber(phoneNumber, country), code, false)
                .onSuccess { codeSent.value = true }
                .onFailure { codeError.value = it.message.orEmpty() }
        }
    }

    fun resendCode(phoneNumber: String, countryCode: Int) {
        country = countryCode
        viewModelScope.launch {
            repository.activatePhoneNumber(FormattedPhoneNumber(phoneNumber, countryCode))
                .onFailure { codeError.value = it.message.orEmpty() }
        }
    }
}
