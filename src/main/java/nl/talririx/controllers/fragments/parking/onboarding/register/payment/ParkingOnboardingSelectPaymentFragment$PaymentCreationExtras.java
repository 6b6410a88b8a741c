/*
 * Supplies the activity's default creation extras for the activity-scoped ParkingPaymentViewModel,
 * in the same way the onboarding view model gets them.
 */
package nl.talririx.controllers.fragments.parking.onboarding.register.payment;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ParkingOnboardingSelectPaymentFragment$PaymentCreationExtras extends Lambda implements Function0 {
    public final Fragment fragment;

    public ParkingOnboardingSelectPaymentFragment$PaymentCreationExtras(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // This requires an attached fragment; it runs when the payment view model is first read,
        // in onViewCreated.
        return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
    }
}
