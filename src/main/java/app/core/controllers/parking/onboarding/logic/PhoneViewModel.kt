package app.core.controllers.parking.onboarding.logic

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nl.talririx.fmcore.models.phonenumber.FormattedPhoneNumber
import smsverification.SmsVerificationViewModel

/**
 * The parking log-in's SMS code step: verifies the typed code for the phone number and sends a
 * new code, through the register SMS step's requests. codeSent becomes true once the code is
 * accepted; codeError carries the message of a failed verification or a code not sent.
 */
class PhoneViewModel(application: Application) : SmsVerificationViewModel(application) {
    /** The country of the number: the one picked on the phone step (the step sets it). */
    @JvmField
    var country: Int = app.location.cache.CountrySettings.country

    @JvmField
    val codeSent = MutableLiveData<Boolean>()

    @JvmField
    val codeError = MutableLiveData<String>()

    fun submitCode(phoneNumber: String, code: String) {
        viewModelScope.launch {
            checkCode(FormattedPhoneNumber(phoneNumber, country), code)
                .onSuccess { codeSent.value = true }
                .onFailure { codeError.value = it.message.orEmpty() }
        }
    }

    fun resendCode(phoneNumber: String, countryCode: Int) {
        country = countryCode
        viewModelScope.launch {
            sendCode(FormattedPhoneNumber(phoneNumber, countryCode))
                .onFailure { codeError.value = it.message.orEmpty() }
        }
    }
}
