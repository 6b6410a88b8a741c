package passwordreset

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

/**
 * The parking log-in's forgot-password phone step: asks for an SMS code for the number
 * (SendResetCodeCoroutine); resetCodeLiveData tells whether it went out.
 */
class ForgotPasswordViewModel(application: Application) : AndroidViewModel(application) {
    @JvmField
    val resetCodeLiveData = MutableLiveData<Boolean>()
}
