/*
 * Supplies the hosting activity's default CreationExtras for the activity-scoped view model. It is
 * read only when invoked, so it throws if the fragment is not attached at that moment.
 */
package nl.talririx.controllers.fragments.parking.onboarding.login.forgotpassword;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ParkingOnboardingForgotPasswordNewPasswordFragment$b extends Lambda implements Function0 {
    public final Fragment fragment;

    @Override
    public final Object invoke() {
        return fragment.requireActivity().getDefaultViewModelCreationExtras();
    }

    public ParkingOnboardingForgotPasswordNewPasswordFragment$b(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
