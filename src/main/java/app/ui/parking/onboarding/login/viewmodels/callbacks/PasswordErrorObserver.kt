package app.ui.parking.onboarding.login.viewmodels.callbacks

import androidx.lifecycle.Observer
import nl.talririx.controllers.fragments.parking.onboarding.login.ParkingOnboardingLoginPasswordFragment

/** A failed parking log-in: the button stops loading and the password input shows the message. */
class PasswordErrorObserver<T>(private val fragment: ParkingOnboardingLoginPasswordFragment) : Observer<T> {
    override fun onChanged(value: T) {
        fragment.continueButton?.stopLoading()
        fragment.textInput?.let {
            it.errorText = value?.toString().orEmpty()
            it.showError()
        }
    }
}
