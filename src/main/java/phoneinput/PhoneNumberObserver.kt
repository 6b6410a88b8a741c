package phoneinput

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.ui.parking.onboarding.login.viewmodels.LoginViewModel
import androidx.navigation.fragment.NavHostFragment
import databinding.ParkingOnboardingForgotPasswordPhoneNumberBinding
import nl.talririx.R
import nl.talririx.controllers.fragments.parking.onboarding.login.forgotpassword.ParkingOnboardingForgotPasswordPhoneNumberFragment

/**
 * Hears whether the forgot-password SMS code went out: then the SMS code step follows (with the
 * number; the picked number and country go to the log-in state, which that step reads);
 * otherwise the phone input shows the error.
 */
class PhoneNumberObserver<T>(
    private val fragment: ParkingOnboardingForgotPasswordPhoneNumberFragment,
    private val binding: ParkingOnboardingForgotPasswordPhoneNumberBinding,
) : Observer<T> {
    override fun onChanged(value: T) {
        binding.continueButton.stopLoading()
        if (value == true) {
            val login = ViewModelProvider(fragment.requireActivity())[LoginViewModel::class.java]
            login.phoneNumber = fragment.getPhoneNumberViewModel().phoneNumber
            login.countryCode = fragment.getPhoneNumberViewModel().countryCode
            val arguments = Bundle()
            arguments.putString("phoneNumber", fragment.getPhoneNumberViewModel().phoneNumber)
            NavHostFragment.findNavController(fragment).navigate(R.id.parkingOnboardingLoginSmsCodeFragment, arguments)
        } else {
            binding.phoneNumberInput.showError()
        }
    }
}
