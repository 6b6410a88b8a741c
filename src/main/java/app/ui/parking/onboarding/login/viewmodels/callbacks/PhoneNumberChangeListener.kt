package app.ui.parking.onboarding.login.viewmodels.callbacks

import nl.talririx.controllers.fragments.parking.onboarding.login.ParkingOnboardingLoginPhoneFragment

/**
 * Hears the phone input's country code change: the phone step formats the number with it and
 * checks the continue button again.
 */
class PhoneNumberChangeListener(private val fragment: ParkingOnboardingLoginPhoneFragment) : (Int) -> Unit {
    override fun invoke(countryCode: Int) {
        fragment.countryCode = countryCode
        fragment.updateButtonState()
    }
}
