package smsverification

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.core.services.AppServices
import kotlinx.coroutines.launch
import nl.talririx.fmcore.data.enums.UserCountries
import nl.talririx.fmcore.models.phonenumber.FormattedPhoneNumber
import nl.talririx.parking.di.ParkingModule
import nl.talririx.parking.domain.repository.account.AccountRepository

/**
 * The register flow's SMS-code step: sends a new code to the phone number and verifies the typed
 * code through the account repository. codeStatus is [CODE_SENT] once a new code went out,
 * [CODE_NOT_SENT] when that failed; verificationResult is the outcome of the verification.
 */
open class SmsVerificationViewModel(application: Application) : AndroidViewModel(application) {
    /** Made on the first request (the parking APIs read their server settings then). */
    private val repository: AccountRepository by lazy { ParkingModule.provideAccountRepository(application) }

    val codeStatus = MutableLiveData<Int>()

    val verificationResult = MutableLiveData<Result<Unit>>()

    fun resend(phoneNumber: String) {
        viewModelScope.launch {
            val sent = sendCode(formatted(phoneNumber)).isSuccess
            codeStatus.value = if (sent) CODE_SENT else CODE_NOT_SENT
        }
    }

    /** [requestId] names the code request; the enable call the code goes to takes none. */
    fun verifyCode(requestId: String, phoneNumber: String, code: String) {
        viewModelScope.launch {
            verificationResult.value = checkCode(formatted(phoneNumber), code)
        }
    }

    /** Asks for an SMS code for [number] (the log-in's SMS step resends through it too). */
    protected suspend fun sendCode(number: FormattedPhoneNumber): Result<Unit> = repository.activatePhoneNumber(number)

    /** Verifies the typed [code] for [number]. */
    protected suspend fun checkCode(number: FormattedPhoneNumber, code: String): Result<Unit> = repository.verifyPhone(number, code, false)

    /** The code in the text of the SMS: its first run of six digits (empty when it has none). */
    fun extractCode(message: String): String = CODE_PATTERN.find(message)?.value.orEmpty()

    /** The number in the country whose phone code the phone step saved (PhonePreferences). */
    private fun formatted(phoneNumber: String) = FormattedPhoneNumber(
        phoneNumber,
        UserCountries.fromCountryPhoneCode(AppServices.phonePreferences.getCountryCode(getApplication())),
    )

    companion object {
        const val CODE_SENT = 1
        const val CODE_NOT_SENT = 2
        private val CODE_PATTERN = Regex("\\d{6}")
    }
}
