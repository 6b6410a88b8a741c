package resetpassword

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

/**
 * The parking log-in's new password step: keeps the typed password and sets it with the verified
 * SMS code (ResetPasswordTask); resetPasswordState tells whether that worked.
 */
class ParkingOnboardingForgotPasswordViewModel(application: Application) : AndroidViewModel(application) {
    @JvmField
    val resetPasswordState = MutableLiveData<Boolean>()

    /** The new password as typed. */
    @JvmField
    var password: String = ""
}
