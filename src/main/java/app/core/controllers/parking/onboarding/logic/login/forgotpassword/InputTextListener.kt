package app.core.controllers.parking.onboarding.logic.login.forgotpassword

import nl.talririx.controllers.fragments.parking.onboarding.login.forgotpassword.ParkingOnboardingForgotPasswordSmsCodeFragment

/** The SMS code step's text listener: keeps the typed code in the flow's state (the new password step sends it). */
class InputTextListener(private val fragment: ParkingOnboardingForgotPasswordSmsCodeFragment) : (String) -> Unit {
    override fun invoke(text: String) {
        fragment.getForgotPasswordViewModel().verificationCode = text
    }
}
