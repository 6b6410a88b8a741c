package phoneinput

import nl.talririx.controllers.fragments.parking.onboarding.login.forgotpassword.ParkingOnboardingForgotPasswordPhoneNumberFragment

/** The forgot-password phone step's text watcher: keeps the typed number in the flow's state. */
class PhoneNumberTextWatcher(private val fragment: ParkingOnboardingForgotPasswordPhoneNumberFragment) : (String) -> Unit {
    override fun invoke(text: String) {
        fragment.getPhoneNumberViewModel().phoneNumber = text
    }
}
