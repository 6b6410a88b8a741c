/*
 * Supplies, when invoked, the activity's default view-model factory, so the onboarding view model
 * is built by the same factory the activity itself uses.
 */
package nl.talririx.controllers.fragments.parking.onboarding.register.payment;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ParkingOnboardingSelectPaymentFragment$ActivityViewModelFactory extends Lambda implements Function0 {
    public final Fragment fragment;

    public ParkingOnboardingSelectPaymentFragment$ActivityViewModelFactory(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // This is evaluated at first use, not at construction, so the fragment must be attached by
        // then or requireActivity throws.
        return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
    }
}
