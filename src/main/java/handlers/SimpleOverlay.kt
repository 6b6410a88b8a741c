package handlers

import androidx.navigation.fragment.NavHostFragment
import nl.talririx.R
import nl.talririx.controllers.fragments.parking.onboarding.register.ParkingRegistrationSmsCodeFragment

/**
 * The outcome of the register SMS step's verification: a verified number goes on to the password
 * step (4); a failure is shown through the step's error handler.
 */
class SimpleOverlay(private val fragment: ParkingRegistrationSmsCodeFragment) : (Result<Unit>) -> Unit {
    override fun invoke(result: Result<Unit>) {
        fragment.binding?.continueBtnVerification?.stopLoading()
        result.onSuccess {
            NavHostFragment.findNavController(fragment).navigate(R.id.parkingRegistrationPasswordFragment)
        }.onFailure {
            fragment.errorHandler?.invoke(it.message.orEmpty())
        }
    }
}
