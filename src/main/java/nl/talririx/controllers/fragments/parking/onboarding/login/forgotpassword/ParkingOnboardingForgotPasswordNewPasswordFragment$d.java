/*
 * Returns the captured fragment itself on every call. Wrapped by the $e supplier, this makes the
 * fragment its own ViewModelStoreOwner for the reset-password view model.
 */
package nl.talririx.controllers.fragments.parking.onboarding.login.forgotpassword;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ParkingOnboardingForgotPasswordNewPasswordFragment$d extends Lambda implements Function0 {
    public final Fragment fragment;

    @Override
    public final Object invoke() {
        return fragment;
    }

    public ParkingOnboardingForgotPasswordNewPasswordFragment$d(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
