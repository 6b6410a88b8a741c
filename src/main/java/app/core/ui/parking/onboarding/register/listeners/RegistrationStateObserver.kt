package app.core.ui.parking.onboarding.register.listeners

import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import nl.talririx.R
import nl.talririx.controllers.fragments.parking.onboarding.register.ParkingRegistrationPasswordFragment

/** Once the account is registered, the register flow goes on to the payment method (step 5). */
class RegistrationStateObserver<T>(private val fragment: ParkingRegistrationPasswordFragment) : Observer<T> {
    override fun onChanged(value: T) {
        fragment.continueButton?.stopLoading()
        if (value == true) {
            NavHostFragment.findNavController(fragment).navigate(R.id.action_parkingRegister_to_payment)
        }
    }
}
