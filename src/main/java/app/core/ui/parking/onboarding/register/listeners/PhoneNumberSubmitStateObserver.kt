package app.core.ui.parking.onboarding.register.listeners

import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import nl.talririx.R
import nl.talririx.controllers.fragments.parking.onboarding.register.ParkingRegistrationPhoneNumberFragment

/**
 * Hears the phone step's submit: once the activation is requested the SMS code step follows;
 * a failed request stops the button's loading and marks the input.
 */
class PhoneNumberSubmitStateObserver<T>(private val fragment: ParkingRegistrationPhoneNumberFragment) : Observer<T> {
    override fun onChanged(value: T) {
        fragment.continueButton?.stopLoading()
        if (value == true) {
            NavHostFragment.findNavController(fragment).navigate(R.id.action_parkingRegistrationPhoneNumber_to_smsCode)
        } else {
            fragment.textInput?.showError()
        }
    }
}
