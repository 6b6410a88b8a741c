/*
 * Holds the state of a phone activation flow and drives its network steps. The entered country,
 * phone number, terms flag and verification code live in state flows that the screen reads and
 * writes. onSentSMS sends the number to request an SMS code and can start a two-minute resend
 * countdown. verifyPhone sends the number and code, then updates flags on the cached
 * AccountManager user and calls back. Failures stay in errorFlow until clearError or reset. The
 * companion holds stateless helpers for the email state and for resending the validation mail.
 */
package app.features.shared

import android.app.Application
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModel
import androidx.navigation.NavHostController
import androidx.lifecycle.viewModelScope
import app.account.AccountManager
import app.account.callbacks.AccountChangeListener
import app.callbacks8.StateChangeListener
import app.countries.Country2
import app.preferences.PreferencesRepository
import app.ui.components.Banner
import account2.ResendValidationCallback
import com.parse.ParseCloud
import dagger.hilt.android.lifecycle.HiltViewModel
import features.bledevices.composables.EditDeviceCallback
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import logging2.AppLogger
import nl.talririx.fmcore.data.enums.UserCountries
import nl.talririx.fmcore.models.phonenumber.FormattedPhoneNumber
import nl.talririx.models.data.account.UserAccountFM
import nl.talririx.models.enums.EmailState
import nl.talririx.parking.domain.model.Parking4411Error
import nl.talririx.parking.domain.repository.account.AccountRepository
import java.time.Duration
import javax.inject.Inject

@HiltViewModel
class Activate4411ViewModel @Inject constructor(
    val application: Application,
    private val preferences: PreferencesRepository,
    private val accountRepository: AccountRepository,
    banner: Banner,
) : ViewModel() {

    /**
     * Each public flow is the same object as its private backing flow, so writes from the screen
     * change the state that reset() clears.
     */
    private val _countryState = MutableStateFlow<Country2>(Country2.Netherlands)
    @JvmField
    val countryFlow: MutableStateFlow<Country2> = _countryState

    private val _phoneNumberState = MutableStateFlow("")
    @JvmField
    val phoneNumberFlow: MutableStateFlow<String> = _phoneNumberState

    private val _termsAcceptedState = MutableStateFlow(false)
    @JvmField
    val termsAcceptedFlow: MutableStateFlow<Boolean> = _termsAcceptedState

    private val _verificationCodeState = MutableStateFlow("")
    val verificationCodeFlow: MutableStateFlow<String> = _verificationCodeState

    private val _cooldownState = MutableStateFlow<Duration?>(null)
    /**
     * Null means no countdown is running; otherwise it holds the time left before another SMS
     * request.
     */
    val cooldownFlow: StateFlow<Duration?> = _cooldownState
    /**
     * Kept so that a new countdown can cancel the one before it.
     */
    private var cooldownJob: Job? = null

    private val _loadingState = MutableStateFlow(false)

    private val _errorState = MutableStateFlow<Parking4411Error?>(null)
    @JvmField
    val errorFlow: StateFlow<Parking4411Error?> = _errorState

    private val _emailValidatedState = MutableStateFlow(false)

    /**
     * Read once at construction with runBlocking, which blocks the constructing thread until the
     * preference value is returned.
     */
    val norsavexTransactionCosts: Int = runBlocking { preferences.norsavexTransactionCosts.read() }

    @JvmField
    val emailValidatedFlow = _emailValidatedState.asStateFlow()

    fun clearError() {
        _errorState.value = null
    }

    /** Starts the activation over: every entered value and state goes back to its first value. */
    fun reset() {
        _countryState.value = Country2.Netherlands
        _phoneNumberState.value = ""
        _termsAcceptedState.value = false
        _verificationCodeState.value = ""
        _cooldownState.value = null
        _loadingState.value = false
        _errorState.value = null
        _emailValidatedState.value = false
    }

    /**
     * The parking verify step: loading shows while the code is checked; once verified, the
     * payment method is refreshed, loading ends and the first missing activation step opens.
     */
    fun verifyCode(isLoading: MutableState<Boolean>, paymentMethodViewModel: PaymentMethod4411ViewModel, licensePlateViewModel: LicensePlate4411ViewModel, navController: NavHostController) {
        // Passing false makes verifyPhone set the parking flag on the cached user rather than the
        // other flag.
        isLoading.value = true
        verifyPhone(false, EditDeviceCallback(paymentMethodViewModel, licensePlateViewModel, navController, isLoading, 1))
    }

    fun setError(error: Parking4411Error) {
        _errorState.value = error
    }

    fun setVerifying(state: Boolean) {
        _emailValidatedState.value = state
    }

    fun registerAccount(context: Context, onDone: AccountChangeListener) {
        // The flag is set before the fetch starts and is not cleared here; onDone is handed to
        // fetchUser unchanged.
        setVerifying(true)

        AccountManager.getInstance(context).fetchUser(callback = onDone)
    }

    fun onSentSMS(tracking: Boolean, onDone: () -> Unit) {
        viewModelScope.launch {

            // The countdown starts before the request is sent, so it runs even if the request then
            // fails.
            if (tracking) {
                startSmsCooldown()
            }


            // The selected country's phone code is mapped to a UserCountries value and paired with
            // the typed digits, for example the default Netherlands country and whatever the user
            // entered.
            val result =
                accountRepository.activatePhoneNumber(phoneNumber = FormattedPhoneNumber(_phoneNumberState.value, UserCountries.fromCountryPhoneCode(_countryState.value.countryCode)))

            // A Result is either a success or a failure, so exactly one of this branch and the
            // next runs.
            if (result.isSuccess) {
                _cooldownState.value = null
                onDone()
            }

            if (result.exceptionOrNull() != null) {
                _errorState.value = Parking4411Error.InvalidMSISDN
            }
        }
    }

    // Counts down two minutes in steps of one second before another SMS may be sent
    private fun startSmsCooldown() {
        // Cancelling first keeps a single countdown ticking when an SMS is requested again.
        cooldownJob?.cancel()
        cooldownJob = viewModelScope.launch {
            var remaining = Duration.ofMinutes(2)
            _cooldownState.value = remaining
            // Starting from 2:00, the loop emits 1:59 down to 0:00 over 120 one-second ticks, and
            // then the value becomes null.
            while (remaining > Duration.ZERO) {
                delay(1000)
                remaining = remaining.minus(Duration.ofSeconds(1))
                _cooldownState.value = remaining
            }
            _cooldownState.value = null
        }
    }

    fun verifyPhone(isNorsavex: Boolean, onDone: () -> Unit) {
        viewModelScope.launch {
            _loadingState.value = true
            AppLogger.logStubLabeled(
                "verifyPhone",
                "verifyPhone: ${_phoneNumberState.value}, $isNorsavex"
            )

            val result = accountRepository.verifyPhone(
                phoneNumber = FormattedPhoneNumber(
                    _phoneNumberState.value,
                    UserCountries.fromCountryPhoneCode(_countryState.value.countryCode)
                ),
                activationCode = _verificationCodeState.value,
                isNorsavex = isNorsavex
            )

            if (result.isSuccess) {
                // Ensure that we update the account
                val accountManager = AccountManager.getInstance(application)
                // The flags are changed on the cached user object only if one exists; a missing
                // user skips all three writes.
                accountManager.user?.setHas4411Account(true)

                if (isNorsavex) {
                    accountManager.user?.isNorsavexEnabled = true
                } else {
                    accountManager.user?.isParkingEnabled = true
                }
                // onDone does not depend on this fetch, whose callback ignores both of its
                // arguments.
                accountManager.fetchUser { _, _ -> }
                onDone()

                _loadingState.value = false
            }

            // Every failure is reported as an invalid activation code, whatever its cause.
            if (result.exceptionOrNull() != null) {
                _errorState.value = Parking4411Error.InvalidActivationCode
                _loadingState.value = false
            }
        }
    }

    companion object {

        @JvmStatic
        fun toEmailState(user: UserAccountFM?) = when {
            user == null -> EmailState.NO_ACCOUNT
            user.email.isNullOrEmpty() -> EmailState.NO_EMAIL
            !user.isEmailValidated -> EmailState.NOT_VALIDATED
            user.has4411Account -> EmailState.HAS_4411_ACCOUNT
            else -> EmailState.VALIDATED
        }

        @JvmStatic
        fun currentEmail(context: Context): String? {
            return AccountManager.getInstance(context).user?.email
        }

        @JvmStatic
        fun resendValidation(context: Context, listener: StateChangeListener) {
            val accountManager = AccountManager.getInstance(context)
            val currentEmail = accountManager.user?.email
            if (currentEmail != null) {
                // The address is lowercased before it goes to the resendValidation cloud function,
                // and the callback passes the outcome on to the listener.
                ParseCloud.callFunctionInBackground(
                    "resendValidation",
                    hashMapOf("userEmail" to currentEmail.lowercase()),
                    ResendValidationCallback(listener::onStateChanged, accountManager)
                )
            } else {
                // If we do not have an e-mail address, directly indicate failure
                listener.onStateChanged(102, false)
            }
        }
    }
}
