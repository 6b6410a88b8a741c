/*
 * Returns the fragment it was built with, and is the root of the chain that makes this fragment
 * the owner of the step view model.
 */
package nl.talririx.controllers.fragments.parking.onboarding.register.payment;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ParkingOnboardingSelectPaymentFragment$FragmentSupplier extends Lambda implements Function0 {
    public final Fragment fragment;

    public ParkingOnboardingSelectPaymentFragment$FragmentSupplier(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // The same instance is returned on every call; nothing is created or copied.
        return this.fragment;
    }
}
