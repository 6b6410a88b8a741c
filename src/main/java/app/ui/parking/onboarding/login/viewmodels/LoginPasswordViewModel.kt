package app.ui.parking.onboarding.login.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nl.talririx.fmcore.models.data.sealed.ResultWrapper
import nl.talririx.services.parking.Parking4411Api

/**
 * The parking log-in's password step: logs in to the parking account with the phone number of
 * the phone step and the password, and keeps the account's token (as the code log-in does).
 */
class LoginPasswordViewModel(application: Application) : AndroidViewModel(application) {
    /** true once logged in. */
    @JvmField
    val state = MutableLiveData<Boolean>()

    /** The message of a failed log-in. */
    @JvmField
    val error = MutableLiveData<String>()

    fun login(phoneNumber: String, password: String) {
        val context = getApplication<Application>()
        viewModelScope.launch {
            val response = Parking4411Api.login(context, phoneNumber, password)
            if (response is ResultWrapper.Success.ResponseWithData && response.data.isSuccessful) {
                Parking4411Api.saveOAuthToken(context, response.data.content.accessToken)
                state.value = true
            } else {
                error.value = (response as? ResultWrapper.Error)?.message ?: response.debugMessage()
            }
        }
    }
}
