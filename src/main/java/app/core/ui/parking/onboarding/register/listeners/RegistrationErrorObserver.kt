package app.core.ui.parking.onboarding.register.listeners

import androidx.lifecycle.Observer
import nl.talririx.controllers.fragments.parking.onboarding.register.ParkingRegistrationPasswordFragment

/** A failed registration: the button stops loading and the password input shows the message. */
class RegistrationErrorObserver<T>(private val fragment: ParkingRegistrationPasswordFragment) : Observer<T> {
    override fun onChanged(value: T) {
        fragment.continueButton?.stopLoading()
        fragment.textInput?.let {
            it.errorText = value?.toString().orEmpty()
            it.showError()
        }
    }
}
