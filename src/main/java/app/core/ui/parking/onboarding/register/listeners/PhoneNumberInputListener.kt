package app.core.ui.parking.onboarding.register.listeners

import nl.talririx.controllers.fragments.parking.onboarding.register.ParkingRegistrationPhoneNumberFragment

/**
 * The phone step's text listener: keeps the typed number in the register flow's shared state,
 * from which the step checks it, submits it and refills the field.
 */
class PhoneNumberInputListener(private val fragment: ParkingRegistrationPhoneNumberFragment) : (String) -> Unit {
    override fun invoke(text: String) {
        fragment.getRegistrationViewModel().phoneNumber = text
    }
}
