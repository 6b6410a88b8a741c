package nl.talririx.controllers.fragments.register

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.nulabinc.zxcvbn.Zxcvbn
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import nl.talririx.models.enums.AccountActionResult
import shared.app.services.callbacks.account.RegistrationResultListener

/**
 * The one-screen registration (RegisterFragment): the entered password's strength, and signing up
 * at Parse with e-mail and password through RegisterPasswordFragment.signUp (the e-mail, lowercased,
 * is the user name).
 */
class RegisterViewModel(application: Application) : AndroidViewModel(application) {
    private val zxcvbn = Zxcvbn()

    /**
     * The password's strength: its zxcvbn score (0-4), [SUPER_SECURE] for a score of 4 with 15 or
     * more characters, [NO_STRENGTH] while it is shorter than 5 characters.
     */
    @JvmField
    val formState = MutableStateFlow(NO_STRENGTH)

    /** True while a sign-up runs. */
    @JvmField
    val loadingState = MutableStateFlow(false)

    /** Why the last sign-up failed; null when it did not. */
    @JvmField
    val errorState = MutableStateFlow<AccountActionResult?>(null)

    /** True once the account was made. */
    @JvmField
    val successState = MutableStateFlow(false)

    /** One event per finished sign-up: whether it made the account. */
    @JvmField
    val registerState = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)

    fun onPasswordChanged(password: String) {
        formState.value = when {
            password.length < 5 -> NO_STRENGTH
            else -> {
                val score = zxcvbn.measure(password).score
                if (score == 4 && RegisterPasswordFragment.isSuperSecure(password)) SUPER_SECURE else score
            }
        }
    }

    /** Signs up; a second tap while one runs is ignored. */
    fun register(email: String, password: String) {
        if (loadingState.value) return
        loadingState.value = true
        errorState.value = null
        RegisterPasswordFragment.signUp(getApplication(), email, password, object : RegistrationResultListener {
            override fun onResult(success: Boolean, parseErrorCode: Int) {
                loadingState.value = false
                registerState.tryEmit(success)
                if (success) {
                    successState.value = true
                } else {
                    // 101 is the code RegisterPasswordFragment reads as "e-mail already in use".
                    errorState.value = if (parseErrorCode == 101) AccountActionResult.ERROR_EMAIL_IN_USE else AccountActionResult.ERROR_PARSE_REGISTER_FAILED
                }
            }
        })
    }

    companion object {
        const val NO_STRENGTH = -1
        const val SUPER_SECURE = 5
    }
}
