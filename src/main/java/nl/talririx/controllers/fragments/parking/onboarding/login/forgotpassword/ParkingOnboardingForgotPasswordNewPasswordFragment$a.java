/*
 * Supplies the ViewModelStore of the activity that hosts the captured fragment, so a view model
 * built with it is scoped to that activity. requireActivity throws if the fragment is not attached
 * when this is invoked.
 */
package nl.talririx.controllers.fragments.parking.onboarding.login.forgotpassword;


import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ParkingOnboardingForgotPasswordNewPasswordFragment$a extends Lambda implements Function0 {
    public final Fragment fragment;

    @Override
    public final Object invoke() {
        return fragment.requireActivity().getViewModelStore();
    }

    public ParkingOnboardingForgotPasswordNewPasswordFragment$a(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
