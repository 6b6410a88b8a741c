/*
 * Supplies the hosting activity's default ViewModelProvider.Factory, which completes the
 * activity-scoped store, extras and factory that the main fragment passes for its onboarding view
 * model. It throws if the fragment is detached.
 */
package nl.talririx.controllers.fragments.parking.onboarding.login.forgotpassword;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ParkingOnboardingForgotPasswordNewPasswordFragment$c extends Lambda implements Function0 {
    public final Fragment fragment;

    @Override
    public final Object invoke() {
        return fragment.requireActivity().getDefaultViewModelProviderFactory();
    }

    public ParkingOnboardingForgotPasswordNewPasswordFragment$c(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
