/*
 * An Observer tied to the password step's fragment that closes its activity on a true value.
 */
package app.ui.parking.onboarding.login.viewmodels.callbacks

import android.app.Activity
import androidx.lifecycle.Observer
import nl.talririx.controllers.fragments.parking.onboarding.login.ParkingOnboardingLoginPasswordFragment

/** Once the parking log-in succeeded, the log-in activity ends with RESULT_OK. */
class PasswordStateObserver<T>(private val fragment: ParkingOnboardingLoginPasswordFragment) : Observer<T> {
    override fun onChanged(value: T) {
        // Only a Boolean true passes; false, null or any other value is ignored.
        if (value == true) {
            val activity = fragment.requireActivity()
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }
    }
}
