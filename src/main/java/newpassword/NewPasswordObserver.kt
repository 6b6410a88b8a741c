package newpassword

import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import databinding.ParkingOnboardingNewPasswordBinding
import nl.talririx.R
import nl.talririx.controllers.fragments.parking.onboarding.login.forgotpassword.ParkingOnboardingForgotPasswordNewPasswordFragment

/**
 * Hears the password reset: once set, the log-in's password step follows (to log in with it);
 * otherwise the button stops loading and the password input shows the error.
 */
class NewPasswordObserver<T>(private val fragment: ParkingOnboardingForgotPasswordNewPasswordFragment) : Observer<T> {
    override fun onChanged(value: T) {
        val binding = fragment.binding as ParkingOnboardingNewPasswordBinding? ?: return
        binding.continueBtn.stopLoading()
        if (value == true) {
            NavHostFragment.findNavController(fragment).navigate(R.id.parkingOnboardingLoginPasswordFragment)
        } else {
            binding.passwordEditText.showError()
        }
    }
}
