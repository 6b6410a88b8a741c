package phoneinput

import nl.talririx.controllers.fragments.parking.onboarding.login.forgotpassword.ParkingOnboardingForgotPasswordPhoneNumberFragment

/** Hears the forgot-password phone input's country change: kept in the flow's state, the number checked again. */
class PhoneNumberInputListener(private val fragment: ParkingOnboardingForgotPasswordPhoneNumberFragment) : (Int) -> Unit {
    override fun invoke(countryCode: Int) {
        fragment.getPhoneNumberViewModel().countryCode = countryCode
        fragment.isPhoneNumberValid()
    }
}
