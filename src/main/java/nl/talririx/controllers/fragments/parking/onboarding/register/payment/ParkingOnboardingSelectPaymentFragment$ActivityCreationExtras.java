/*
 * Supplies, when invoked, the default view-model creation extras of the activity that hosts the
 * fragment, for the activity-scoped onboarding view model.
 */
package nl.talririx.controllers.fragments.parking.onboarding.register.payment;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ParkingOnboardingSelectPaymentFragment$ActivityCreationExtras extends Lambda implements Function0 {
    public final Fragment fragment;

    public ParkingOnboardingSelectPaymentFragment$ActivityCreationExtras(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // requireActivity throws IllegalStateException if the fragment is not attached when the
        // view model is first created.
        return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
    }
}
