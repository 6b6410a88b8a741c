/*
 * Supplies the activity's ViewModelStore, so the payment view model is shared across the activity
 * rather than owned by this fragment.
 */
package nl.talririx.controllers.fragments.parking.onboarding.register.payment;


import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ParkingOnboardingSelectPaymentFragment$PaymentViewModelStore extends Lambda implements Function0 {
    public final Fragment fragment;

    public ParkingOnboardingSelectPaymentFragment$PaymentViewModelStore(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Other fragments of the same activity that request ParkingPaymentViewModel receive this
        // same instance.
        return this.fragment.requireActivity().getViewModelStore();
    }
}
