package app.ui.parking.onboarding.login.viewmodels

import androidx.lifecycle.ViewModel

/**
 * What the parking log-in steps share (activity scoped): the phone number typed on the phone
 * step and the password typed on the password step, which log in together.
 */
class LoginViewModel : ViewModel() {
    @JvmField
    var phoneNumber: String = ""

    @JvmField
    var password: String = ""
}
