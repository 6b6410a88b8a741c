package unnamed

import androidx.lifecycle.ViewModelProvider
import onboarding.ParkingOnboardingViewModel
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import nl.talririx.R
import nl.talririx.controllers.fragments.parking.onboarding.login.forgotpassword.ParkingOnboardingForgotPasswordSmsCodeFragment

/**
 * The SMS code step's observers; kind 0 hears codeSent: an accepted code leads on to the new
 * password step, which reads the number, its country and the code from the activity's
 * ParkingOnboardingViewModel; kind 1 hears codeError: the button stops loading and the code input shows it.
 */
class SmsCodeObserver<T>(private val kind: Int, private val fragment: ParkingOnboardingForgotPasswordSmsCodeFragment) : Observer<T> {
    override fun onChanged(value: T) {
        fragment.continueButton?.stopLoading()
        if (kind == 0) {
            if (value == true) {
                val login = fragment.getForgotPasswordViewModel()
                val reset = ViewModelProvider(fragment.requireActivity())[ParkingOnboardingViewModel::class.java]
                reset.phoneNumber = login.phoneNumber
                reset.countryCode = login.countryCode
                reset.verificationCode = login.verificationCode
                NavHostFragment.findNavController(fragment).navigate(R.id.parkingOnboardingForgotPasswordNewPasswordFragment)
            }
        } else if (kind == 1) {
            fragment.textInput?.let {
                it.errorText = value?.toString().orEmpty()
                it.showError()
            }
        }
    }
}
