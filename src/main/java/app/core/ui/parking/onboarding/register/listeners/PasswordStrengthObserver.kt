/*
 * Bridges the strength LiveData, which PasswordInputListener fills with zxcvbn scores, to the
 * fragment's static bar updater.
 */
package app.core.ui.parking.onboarding.register.listeners

import androidx.lifecycle.Observer
import nl.talririx.controllers.fragments.parking.onboarding.register.ParkingRegistrationPasswordFragment

/** Shows the password's strength on the password step's bar. */
class PasswordStrengthObserver<T>(private val fragment: ParkingRegistrationPasswordFragment) : Observer<T> {
    override fun onChanged(value: T) {
        // The cast expects the zxcvbn score as an Int.
        ParkingRegistrationPasswordFragment.updateStrengthBar(fragment, value as Int)
    }
}
