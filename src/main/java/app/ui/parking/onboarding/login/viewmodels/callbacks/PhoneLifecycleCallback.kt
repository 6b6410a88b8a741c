package app.ui.parking.onboarding.login.viewmodels.callbacks

import app.ui.parking.onboarding.login.viewmodels.LoginViewModel
import nl.talririx.controllers.fragments.parking.onboarding.login.ParkingOnboardingLoginPhoneFragment

/**
 * The phone step's text listener: keeps the typed number in LoginViewModel, from which the step
 * refills its field when its view is made again and the password step logs in.
 */
class PhoneLifecycleCallback(private val fragment: ParkingOnboardingLoginPhoneFragment) : (String) -> Unit {
    override fun invoke(text: String) {
        (fragment.loginViewModel.value as LoginViewModel).phoneNumber = text
    }
}
