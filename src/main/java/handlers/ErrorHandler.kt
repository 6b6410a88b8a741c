package handlers

import nl.talririx.controllers.fragments.parking.onboarding.register.ParkingRegistrationSmsCodeFragment

/** The register SMS step's error display: the button stops loading and the code input shows [message]. */
class ErrorHandler(private val fragment: ParkingRegistrationSmsCodeFragment) : (String) -> Unit {
    override fun invoke(message: String) {
        fragment.binding?.apply {
            continueBtnVerification.stopLoading()
            verificationEditText.errorText = message
            verificationEditText.showError()
        }
    }
}
