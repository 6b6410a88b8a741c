/*
 * A click handler shared by two views of the SMS code fragment, told apart by an id passed at
 * construction. Id 0 (the error text) and id 1 (the send-new-code text) both ask PhoneViewModel to
 * resend a code. Each uses the phone number and country code held in LoginViewModel.
 */
package nl.talririx.controllers.fragments.parking.onboarding.login.forgotpassword;

import android.view.View;

public final class SmsCodeClickListener implements View.OnClickListener {
    public final int $id;
    /**
     * Held as Object and cast back to the fragment in each branch, so it must be a
     * ParkingOnboardingForgotPasswordSmsCodeFragment.
     */
    public final Object $this;

    public SmsCodeClickListener(int id, Object fragment) {
        this.$id = id;
        this.$this = fragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.$id;
        if (i == 0) {
            ParkingOnboardingForgotPasswordSmsCodeFragment fragment = (ParkingOnboardingForgotPasswordSmsCodeFragment) this.$this;
            int zero = ParkingOnboardingForgotPasswordSmsCodeFragment.ZERO;
            fragment.getSmsCodeViewModel().resendCode(((ParkingOnboardingForgotPasswordSmsCodeFragment) this.$this).getForgotPasswordViewModel().phoneNumber, ((ParkingOnboardingForgotPasswordSmsCodeFragment) this.$this).getForgotPasswordViewModel().countryCode);
        } else if (i == 1) {
            ParkingOnboardingForgotPasswordSmsCodeFragment fragment = (ParkingOnboardingForgotPasswordSmsCodeFragment) this.$this;
            int zero = ParkingOnboardingForgotPasswordSmsCodeFragment.ZERO;
            fragment.getSmsCodeViewModel().resendCode(((ParkingOnboardingForgotPasswordSmsCodeFragment) this.$this).getForgotPasswordViewModel().phoneNumber, ((ParkingOnboardingForgotPasswordSmsCodeFragment) this.$this).getForgotPasswordViewModel().countryCode);
        } else {
            // Any other id throws a NullPointerException, so only 0 and 1 are valid.
            throw null;
        }
    }
}
