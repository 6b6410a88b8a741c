/*
 * Wraps the fragment supplier and casts its result to ViewModelStoreOwner, giving the owner Lazy
 * for the step view model.
 */
package nl.talririx.controllers.fragments.parking.onboarding.register.payment;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ParkingOnboardingSelectPaymentFragment$ViewModelStoreOwnerSupplier extends Lambda implements Function0 {
    public final Function0 supplier;

    public ParkingOnboardingSelectPaymentFragment$ViewModelStoreOwnerSupplier(ParkingOnboardingSelectPaymentFragment$FragmentSupplier fragmentSupplier) {
        super(0);
        this.supplier = fragmentSupplier;
    }

    @Override
    public final Object invoke() {
        // The cast succeeds for a Fragment, which is a ViewModelStoreOwner; any other supplied
        // object throws ClassCastException.
        return (ViewModelStoreOwner) this.supplier.invoke();
    }
}
