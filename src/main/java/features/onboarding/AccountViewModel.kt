package features.onboarding

import android.app.Application
import android.util.Patterns
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.AccountManager
import app.core.AppPrefs
import app.preferences.PreferencesRepository
import app.ui.items.EmailAndPasswordUIState
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The log-in and register screens of the onboarding: the e-mail and password form, its errors, the
 * progress of a log-in, registration or password reset, and the account server's error codes
 * (923 log-in failed, 924 reset failed, 101 e-mail in use, 201 registration failed).
 */
class AccountViewModel @Inject constructor(
    val application: Application,
    @JvmField val accountManager: AccountManager,
    private val preferences: PreferencesRepository,
) : ViewModel() {

    enum class AccountMode { LOGIN, REGISTER }

    @JvmField
    val accountModeState = MutableStateFlow(AccountMode.LOGIN)

    @JvmField
    val emailAndPasswordState = MutableStateFlow(EmailAndPasswordUIState("", "", false, false))

    /** True while a log-in, registration or password reset is under way. */
    @JvmField
    val loadingFlow = MutableStateFlow(false)

    /** The form can be sent: a valid e-mail address, a password, and nothing under way. */
    @JvmField
    val formEnabled: StateFlow<Boolean> = combine(emailAndPasswordState, loadingFlow) { form, loading ->
        !loading && isValid(form)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /** The account server's error codes, one event per failed or finished action. */
    val errorCodeFlow = MutableSharedFlow<Int>()

    private val lastErrorCode = MutableStateFlow(0)

    /** The last code [errorCodeFlow] gave. */
    @JvmField
    val errorCode: StateFlow<Int> = lastErrorCode

    /** True while the log-in or register screen shows: the window is then kept secure. */
    val flagFlow = MutableStateFlow(false)

    /** Free pro days the account server granted at registration. */
    @JvmField
    val freeProDays: Flow<Int> = preferences.userFreeProDays.flow

    /** [freeProDays] as the location step reads it: with none left and no pro access it offers pro. */
    @JvmField
    val pendingCount: Flow<Int> = freeProDays

    init {
        viewModelScope.launch {
            errorCodeFlow.collect { lastErrorCode.value = it }
        }
    }

    fun updateEmail(email: String) {
        emailAndPasswordState.value = emailAndPasswordState.value.copy(
            email = email,
            showEmailError = false,
            showEmailCheckmark = Patterns.EMAIL_ADDRESS.matcher(email).matches(),
        )
    }

    fun updatePassword(password: String) {
        emailAndPasswordState.value = emailAndPasswordState.value.copy(
            password = password,
            showPasswordError = false,
            showPasswordCheckmark = password.isNotEmpty(),
        )
    }

    fun isInputValid(): Boolean = isValid(emailAndPasswordState.value)

    private fun isValid(form: EmailAndPasswordUIState) =
        Patterns.EMAIL_ADDRESS.matcher(form.email).matches() && form.password.isNotEmpty()

    fun setEmailError(show: Boolean) {
        emailAndPasswordState.value = emailAndPasswordState.value.copy(showEmailError = show)
    }

    fun setEmailInUse(inUse: Boolean) {
        emailAndPasswordState.value = emailAndPasswordState.value.copy(showEmailError = inUse)
    }

    fun setFailureShown(show: Boolean) {
        emailAndPasswordState.value = emailAndPasswordState.value.copy(showPasswordError = show)
    }

    fun setScreenVisible(visible: Boolean) {
        flagFlow.value = visible
    }

    /** The user's country, which the account server stores with a new account. */
    fun getLanguageCode(): String = AppPrefs.userCountryCode.getString(application).orEmpty()
}
