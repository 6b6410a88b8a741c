package app.core.ui.parking.onboarding.register.listeners

import nl.talririx.controllers.fragments.parking.onboarding.register.ParkingRegistrationPhoneNumberFragment

/**
 * The phone input's "done" key: submits the number when it is valid, as the continue button does.
 */
class PhoneNumberDoneListener(private val fragment: ParkingRegistrationPhoneNumberFragment) : () -> Unit {
    override fun invoke() {
        if (fragment.isContinueEnabled) {
            fragment.onContinue()
        }
    }
}
