/*
 * Supplies the activity's default view-model factory for the activity-scoped
 * ParkingPaymentViewModel.
 */
package nl.talririx.controllers.fragments.parking.onboarding.register.payment;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ParkingOnboardingSelectPaymentFragment$PaymentViewModelFactory extends Lambda implements Function0 {
    public final Fragment fragment;

    public ParkingOnboardingSelectPaymentFragment$PaymentViewModelFactory(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // It is evaluated lazily, so changing the host activity's default factory changes what
        // builds the payment view model.
        return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
    }
}
