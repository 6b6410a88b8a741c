package app.core.ui.parking.onboarding.register.listeners

import nl.talririx.controllers.fragments.parking.onboarding.register.ParkingRegistrationPasswordFragment

/**
 * The password step's text listener: keeps the typed password in the register flow's shared
 * state and rates it with the step's zxcvbn checker.
 */
class PasswordInputListener(private val fragment: ParkingRegistrationPasswordFragment) : (String) -> Unit {
    override fun invoke(text: String) {
        fragment.getRegistrationViewModel().password = text
        fragment.getPasswordViewModel().passwordStrength.value = fragment.strengthChecker.measure(text).score
    }
}
