package newpassword

import nl.talririx.controllers.fragments.parking.onboarding.login.forgotpassword.ParkingOnboardingForgotPasswordNewPasswordFragment
import resetpassword.ParkingOnboardingForgotPasswordViewModel

/** The new password step's text watcher: keeps the password and shows its zxcvbn strength on the bar. */
class NewPasswordWatcher(private val fragment: ParkingOnboardingForgotPasswordNewPasswordFragment) : (String) -> Unit {
    override fun invoke(text: String) {
        (fragment.newPasswordViewModel.value as ParkingOnboardingForgotPasswordViewModel).password = text
        ParkingOnboardingForgotPasswordNewPasswordFragment.`access$updateProgressBar`(
            fragment, fragment.passwordStrengthChecker.measure(text).score,
        )
    }
}
