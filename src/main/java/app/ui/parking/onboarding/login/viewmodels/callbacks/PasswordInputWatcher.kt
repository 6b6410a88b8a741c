package app.ui.parking.onboarding.login.viewmodels.callbacks

import app.ui.parking.onboarding.login.viewmodels.LoginViewModel
import nl.talririx.controllers.fragments.parking.onboarding.login.ParkingOnboardingLoginPasswordFragment

/** The password step's text listener: keeps the typed password in LoginViewModel. */
class PasswordInputWatcher(private val fragment: ParkingOnboardingLoginPasswordFragment) : (String) -> Unit {
    override fun invoke(text: String) {
        (fragment.loginViewModel.value as LoginViewModel).password = text
    }
}
